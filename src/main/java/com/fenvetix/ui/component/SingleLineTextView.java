/*
 * Extends IconItemView by adding one single-line TextView to the container that the parent's
 * initViews returns. It then styles that text from the SingleLineTextView XML attributes before
 * passing on to the parent's applyAttributes. applyAttributes has an effect only after initViews
 * has created textView.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.ui.R;
import com.fenvetix.ui.common.Dimension;

public class SingleLineTextView extends IconItemView {
    /**
     * Created in initViews; stays null if the parent's initViews returned no container.
     */
    private TextView textView;

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setLeftText(CharSequence text) {
        textView.setText(text);
    }

    private void setLeftHint(CharSequence hint) {
        textView.setHint(hint);
    }

    private void setLeftTextSize(float size) {
        // getDimension has already resolved the size to pixels, so it is applied in raw pixel
        // units.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void setLeftTextColor(final int color) {
        textView.setTextColor(color);
    }

    private void setLeftHintTextColor(int color) {
        textView.setHintTextColor(color);
    }

    private void setLeftTextStyle(int style) {
        // The Typeface style ints are 0 normal, 1 bold, 2 italic and 3 bold italic; the style is
        // set on the paint, not through setTypeface.
        textView.getPaint().setTypeface(Typeface.create(Typeface.DEFAULT, style));
    }

    @Override
    protected final void applyAttributes(AttributeSet attrs) {
        View view = textView;
        // Without attributes or a created text view, nothing is applied, and the parent's
        // applyAttributes is skipped too.
        if (attrs == null || view == null) {
            return;
        }
        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleLineTextView);

        Dimension.dipToPixels(10, getContext());
        String leftText = typedArray.getString(R.styleable.SingleLineTextView_leftText);
        if (leftText != null) {
            setLeftText(leftText);
        }
        String leftHint = typedArray.getString(R.styleable.SingleLineTextView_leftHint);
        if (leftHint != null) {
            setLeftHint(leftHint);
        }
        float leftTextSize = typedArray.getDimension(R.styleable.SingleLineTextView_leftTextSize, 0.0f);
        // 0 means the attribute is absent, so the default size is kept.
        if (leftTextSize != 0.0f) {
            setLeftTextSize(leftTextSize);
        }
        // The fallback is opaque black, which is nonzero, so black is applied when the attribute
        // is missing; only an explicit transparent 0 is skipped.
        int leftTextColor = typedArray.getColor(R.styleable.SingleLineTextView_leftTextColor, Color.BLACK);
        if (leftTextColor != 0) {
            setLeftTextColor(leftTextColor);
        }
        // The fallback here is 0, so the hint colour is left alone unless it is set.
        int leftHintTextColor = typedArray.getColor(R.styleable.SingleLineTextView_leftHintTextColor, 0);
        if (leftHintTextColor != 0) {
            setLeftHintTextColor(leftHintTextColor);
        }
        int leftTextStyle = typedArray.getInt(R.styleable.SingleLineTextView_leftTextStyle, 0);
        // Always applied; a missing attribute gives 0, which is the normal style.
        setLeftTextStyle(leftTextStyle);
        typedArray.recycle();
        // The parent's attributes are applied after this view's own.
        super.applyAttributes(attrs);
    }

    @Override
    protected final ViewGroup initViews(ViewGroup view) {
        LinearLayout.LayoutParams centerParams;
        ViewGroup container = super.initViews(view);
        // With no container there is nowhere to add the text, so the null is passed on.
        if (container == null) {
            return null;
        }
        textView = new TextView(getContext());
        // MATCH_PARENT width makes the text fill its row within the container.
        centerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(centerParams);
        textView.setVisibility(View.VISIBLE);
        textView.setSingleLine();
        container.addView(textView);
        return container;
    }
}
