package com.fenvetix.ui.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvetix.ui.common.Dimension;
import com.fenvetix.ui.picker.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing five items with the current one in the middle between two lines.
 * Dragging turns the wheel; on release it settles on the nearest item and listeners hear of the
 * new current item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private int itemHeight;
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        itemHeight = Dimension.dipToPixels(40, context);
        textPaint.setTextSize(Dimension.dipToPixels(16, context));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.rgb(221, 221, 221));
        linePaint.setStrokeWidth(1);
    }

    public final void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Keeps the current item where the new items allow it; otherwise it moves to the last item
     * (or 0) and listeners are told.
     */
    public final void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            int old = currentItem;
            currentItem = Math.max(count - 1, 0);
            notifyChanged(old);
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    /**
     * The index is clamped to the items. The wheel jumps straight there; animated is accepted
     * for the caller's convenience but the move is immediate.
     */
    public final void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old);
        }
        invalidate();
    }

    private void notifyChanged(int oldIndex) {
        if (oldIndex == currentItem) {
            return;
        }
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, currentItem);
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widest = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            CharSequence text = adapter.getItemText(i);
            if (text != null) {
                widest = Math.max(widest, (int) textPaint.measureText(text.toString()));
            }
        }
        int desiredWidth = widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int desiredHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            float distance = Math.abs(y - centerY) / (itemHeight * (half));
            int alpha = (int) (255 * Math.max(0f, 1f - distance));
            textPaint.setColor(Color.argb(alpha, 51, 51, 51));
            CharSequence text = adapter.getItemText(index);
            if (text != null) {
                canvas.drawText(text.toString(), centerX, y + baselineShift, textPaint);
            }
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Keeps the drag within the first and last item.
                float maxOffset = currentItem * itemHeight;
                float minOffset = -(getItemsCount() - 1 - currentItem) * itemHeight;
                scrollOffset = Math.max(minOffset, Math.min(maxOffset, scrollOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down (positive offset) brings earlier items to the middle.
                int steps = Math.round(-scrollOffset / itemHeight);
                setCurrentItem(currentItem + steps, false);
                break;
            default:
                break;
        }
        return true;
    }
}
