/*
 * Extends TwoLineTextView with one extra TextView appended to the container the parent builds,
 * styled from the TwoLineSingleLineTextView XML attributes. Only setCenterText is public; the
 * other setters serve applyAttributes, which then passes on to the parent. Whenever attributes are
 * given, applyAttributes uses textView without a null check, so initViews must have created it
 * first.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.ui.R;
import com.fenvetix.ui.common.Dimension;

public class TwoLineSingleLineTextView extends TwoLineTextView {

    private TextView textView;

    public TwoLineSingleLineTextView(Context context) {
        super(context);
    }

    public TwoLineSingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The one setter open to callers for changing the text from code.
     */
    public final void setCenterText(CharSequence text) {
        this.textView.setText(text);
    }

    private void setCenterHint(CharSequence hint) {
        this.textView.setHint(hint);
    }

    private void setCenterTextSize(float size) {
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void setCenterTextColor(int color) {
        this.textView.setTextColor(color);

    }

    private void setCenterHintTextColor(int color) {
        this.textView.setHintTextColor(color);
    }

    /**
     * 设置TextView的字体
     *
     * @param style 字体风格    Typeface.NORMAL : 常规体,Typeface.BOLD : 粗体,Typeface.ITALIC : 斜体,Typeface.BOLD_ITALIC : 又粗又斜的字体
     */
    private void setCenterTextStyle(int style) {
        TextPaint paint = this.textView.getPaint();
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, style));
    }

    private void setCenterTextMarginLeft(int marginLeft) {
        // The cast holds because initViews gives the view LinearLayout.LayoutParams, which extend
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams l = (ViewGroup.MarginLayoutParams) this.textView
                .getLayoutParams();
        l.leftMargin = marginLeft;
        // Setting the params again makes the new margin take effect in the next layout.
        this.textView.setLayoutParams(l);
    }

    @Override
    protected final void applyAttributes(AttributeSet attrs) {
        // Without attributes, the parent's applyAttributes is skipped as well.
        if (attrs == null) {
            return;
        }
        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TwoLineSingleLineTextView);

        Dimension.dipToPixels(10, getContext());
        String centerText = typedArray
                .getString(R.styleable.TwoLineSingleLineTextView_centerText);
        if (centerText != null) {
            this.setCenterText(centerText);
        }

        String centerHint = typedArray
                .getString(R.styleable.TwoLineSingleLineTextView_centerHint);

        if (centerHint != null) {
            this.setCenterHint(centerHint);
        }
        float fontSize = typedArray.getDimension(
                R.styleable.TwoLineSingleLineTextView_centerTextSize, 0.0f);
        // 0 means the attribute is absent, so the default size is kept.
        if (fontSize != 0.0f) {
            this.setCenterTextSize(fontSize);
        }

        // The fallback is 0, so the text keeps its theme colour unless one is set.
        int color = typedArray.getColor(
                R.styleable.TwoLineSingleLineTextView_centerTextColor, 0);
        if (color != 0) {
            this.setCenterTextColor(color);
        }
        int hintColor = typedArray.getColor(
                R.styleable.TwoLineSingleLineTextView_centerHintTextColor, 0);
        if (hintColor != 0) {
            this.setCenterHintTextColor(hintColor);
        }

        int style = typedArray.getInt(
                R.styleable.TwoLineSingleLineTextView_centerTextStyle, 0);
        // Always applied; a missing attribute gives 0, the normal style.
        this.setCenterTextStyle(style);

        // Truncated to whole pixels and always applied, so a missing attribute sets the left
        // margin to 0.
        int marginLeft = (int) typedArray.getDimension(
                R.styleable.TwoLineSingleLineTextView_centerTextMarginLeft,
                0.0f);
        this.setCenterTextMarginLeft(marginLeft);

        typedArray.recycle();
        super.applyAttributes(attrs);
    }

    @Override
    protected final ViewGroup initViews(ViewGroup viewGroup) {
        ViewGroup contentView = super.initViews(viewGroup);
        if (contentView == null) {
            return null;
        }
        this.textView = new TextView(getContext());
        // Wraps its content in both directions, so the text takes only the width it needs in the
        // row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.textView.setLayoutParams(params);
        // Added after the children the parent already placed in the container.
        contentView.addView(this.textView);
        return contentView;
    }
}
