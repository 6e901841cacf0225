package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.ui.R;

/**
 * Icon row with a label in its left area. The label given in the layout is kept, so
 * resetLabelText can bring it back after setLabelText.
 */
public class LabelTextView extends IconItemView {
    // No field initializers here: the base constructor calls initViews before they would run.
    private TextView labelView;
    private CharSequence defaultLabelText;

    public LabelTextView(Context context) {
        super(context);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setLabelText(String text) {
        labelView.setText(text);
    }

    public final void resetLabelText() {
        labelView.setText(defaultLabelText);
    }

    public final void setRightIconVisibility(int visibility) {
        getRightIcon().setVisibility(visibility);
    }

    @Override
    protected void applyAttributes(AttributeSet attrs) {
        if (attrs == null || labelView == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LabelTextView);
        defaultLabelText = ta.getString(R.styleable.LabelTextView_labelText);
        labelView.setText(defaultLabelText);
        ta.recycle();
        super.applyAttributes(attrs);
    }

    @Override
    protected ViewGroup initViews(ViewGroup container) {
        ViewGroup parent = super.initViews(container);
        if (parent == null) {
            return null;
        }
        labelView = new TextView(getContext());
        parent.addView(labelView);
        return parent;
    }
}
