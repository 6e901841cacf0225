/*
 * A FrameLayout item that adds its own delete icon at the top-left corner, hidden at first, and
 * passes clicks on it to a listener with the item itself as the source. XML attributes can turn
 * off deleting and shaking, and showDeleteIcon respects the delete flag. Before showing the icon,
 * it moves the icon to the front.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvetix.ui.R;
import com.fenvetix.ui.common.Dimension;

public class DragGridViewItem extends FrameLayout implements View.OnClickListener{
    public interface OnDeleteClickListener {
        void onDeleteClick(View source);
    }

    private boolean allowDelete = true;
    private boolean allowShake = true;
    private boolean allowDrag = true;

    private ImageView deleteIcon;
    private OnDeleteClickListener deleteListener;

    public DragGridViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both constructors run the same setup. Attributes are read only when attrs is non-null.
        initAttributes(attrs);
    }
    public DragGridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }
    @Override
    public void onClick(View view) {
        if (view == deleteIcon && deleteListener != null) {
            // The listener receives this item, not the icon view.
            deleteListener.onDeleteClick(this);
        }
    }

    private void setAllowDelete(boolean value) {
        allowDelete = value;
    }

    private void setAllowShake(boolean value) {
        allowShake = value;
    }

    public final boolean getAllowDrag() {
        return allowDrag;
    }

    public final void showDeleteIcon() {
        if (!allowDelete) {
            return;
        }
        // Children inflated from XML are added after construction, so they follow the icon.
        // Re-adding the icon makes it the last child, which draws above the others.
        if (indexOfChild(deleteIcon) < getChildCount() - 1) {
            removeView(deleteIcon);
            addView(deleteIcon);
        }
        deleteIcon.setVisibility(View.VISIBLE);
    }

    public final void hideDeleteIcon() {
        deleteIcon.setVisibility(View.INVISIBLE);
    }

    public final void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    private void initAttributes(AttributeSet attrs) {
        int padding = Dimension.dipToPixels(5f,getContext());
        deleteIcon = new ImageView(getContext());
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        deleteIcon.setLayoutParams(params);
        deleteIcon.setOnClickListener(this);
        deleteIcon.setImageResource(R.drawable.l_delete);
        // Right and bottom padding extend the icon's tap area away from the corner.
        deleteIcon.setPadding(0, 0, padding, padding);
        deleteIcon.setVisibility(INVISIBLE);
        addView(deleteIcon);
        
        // Items created in code without attributes keep all flags set to true.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DragGridViewItem);
        // Both flags default to true when the attribute is absent.
        setAllowDelete(typedArray.getBoolean(R.styleable.DragGridViewItem_isAllowDelete, true));
        setAllowShake(typedArray.getBoolean(R.styleable.DragGridViewItem_isAllowShake, true));
        typedArray.recycle();
    }
}
