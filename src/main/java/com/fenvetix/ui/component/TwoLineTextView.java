package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.ui.R;

/**
 * Icon row whose left area holds two lines: a title line, and below it a container that
 * subclasses fill (initViews returns that container).
 */
public class TwoLineTextView extends IconItemView {
    // No field initializers here: the base constructor calls initViews before they would run.
    private TextView firstLineView;
    private LinearLayout secondLineContainer;

    public TwoLineTextView(Context context) {
        super(context);
    }

    public TwoLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays out and redraws the row again, e.g. after its texts changed from outside.
     */
    public final void refresh() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void applyAttributes(AttributeSet attrs) {
        if (attrs == null || firstLineView == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TwoLineTextView);
        String firstLineText = ta.getString(R.styleable.TwoLineTextView_firstLineText);
        if (firstLineText != null) {
            firstLineView.setText(firstLineText);
        }
        ta.recycle();
        super.applyAttributes(attrs);
    }

    @Override
    protected ViewGroup initViews(ViewGroup container) {
        ViewGroup parent = super.initViews(container);
        if (parent == null) {
            return null;
        }
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        firstLineView = new TextView(getContext());
        column.addView(firstLineView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        secondLineContainer = new LinearLayout(getContext());
        secondLineContainer.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(secondLineContainer, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        parent.addView(column);
        return secondLineContainer;
    }
}
