/*
 * ProgressBar that draws one text string centred over itself after the bar is drawn. The text,
 * colour and size come only from XML attributes read in init; without text, only the bar is drawn.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.fenvetix.ui.R;
import com.fenvetix.ui.common.Dimension;

public class TextProgressBar extends ProgressBar {

    private Paint textPaint;

    private String text;

    private int textColor;

    private float textSize;

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The bar is drawn first so that the text lies on top of it.
        super.onDraw(canvas);
        if (text == null) {
            return;
        }
        Rect txtrect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), txtrect);
        float width = getWidth();
        float height = getHeight();

        float paddingLeft = getPaddingLeft();
        float paddingRight = getPaddingRight();
        float paddingTop = getPaddingTop();
        float paddingBottom = getPaddingBottom();

        FontMetrics fontMetric = textPaint.getFontMetrics();
        float lineHeight = fontMetric.bottom - fontMetric.top;

        // Content centre less the text bounds' centre; width 200, no padding and bounds 0..60 give
        // 100 - 30 = 70.
        float centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2 - txtrect.centerX();
        float centerY = paddingTop + (height - paddingTop - paddingBottom - lineHeight) / 2 - fontMetric.top;
        canvas.drawText(text, centerX, centerY, textPaint);
    }

    private void init(AttributeSet attrs) {

        textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Without attributes, text stays null, so onDraw draws nothing extra.
        if (attrs == null) {
            return;
        }

        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextProgressBar);

        // 10 dp is the fallback size when the XML sets none.
        int defaultTextSize = Dimension.dipToPixelsRounded(10, context);

        textColor = typedArray.getColor(R.styleable.TextProgressBar_textColor, Color.BLACK);
        textSize = typedArray.getDimension(R.styleable.TextProgressBar_textSize, defaultTextSize);
        text = typedArray.getString(R.styleable.TextProgressBar_text);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        typedArray.recycle();
    }
}
