package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.ui.R;

/**
 * Row with a label on the left, a value after it and a right text that starts hidden.
 */
public class LabelItemView extends LinearLayout {
    private TextView leftText;
    private TextView valueText;
    private TextView rightText;

    public LabelItemView(Context context) {
        super(context);
        initViews();
    }

    public LabelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelItemView);
        leftText.setText(ta.getString(R.styleable.LabelItemView_leftText));
        valueText.setText(ta.getString(R.styleable.LabelItemView_valueText));
        rightText.setText(ta.getString(R.styleable.LabelItemView_rightText));
        ta.recycle();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(getContext());
        leftText.setTextColor(Color.rgb(51, 51, 51));
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueText = new TextView(getContext());
        valueText.setTextColor(Color.rgb(153, 153, 153));
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightText = new TextView(getContext());
        rightText.setTextColor(Color.rgb(153, 153, 153));
        rightText.setVisibility(GONE);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Spanned text gets link handling, so clickable spans in it react to taps.
     */
    public final void setLeftText(CharSequence text) {
        if (text instanceof Spanned) {
            leftText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        leftText.setText(text);
    }

    public final void setLeftTextRes(int resId) {
        leftText.setText(resId);
    }

    public final void setValueText(String text) {
        valueText.setText(text);
    }

    public final void setValueTextColor(int color) {
        valueText.setTextColor(color);
    }

    public final void setRightText(String text) {
        rightText.setText(text);
    }

    public final void setRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }
}
