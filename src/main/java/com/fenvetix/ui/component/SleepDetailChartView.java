/*
 * Draws a bar chart from a list of Bar objects, scaling each bar's height against the largest
 * value. The horizontal layout is fixed at construction from the screen width, not the view's
 * width: the screen width less padding is split into mBarCount slots, each holding one bar of
 * mBarWidth pixels plus mBarSpacing of gap. Each onDraw pass makes fresh paints, then for each bar
 * works out its rectangle, fills it with a rounded gradient, and optionally draws a label at the
 * top of the chart, a value text above the bar and a subtitle below it.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.fenvetix.ui.common.Dimension;
import com.fenvetix.ui.module.holographlibrary.Bar;

import java.util.ArrayList;

/**
 * 醒睡曲线图表
 */
public class SleepDetailChartView extends View {

    /**
     * Number of slots across the width; bar positions assume this many slots whatever the list
     * size.
     */
    private int mBarCount = 7;
    /**
     * These dp values are converted to pixels in initDimensions and keep the pixel values
     * afterwards.
     */
    private float vPadding = 25;
    private float valueFontSize = 15;
    private float labelFondSize = 9;

    // 画一个条状图的布局宽度
    private int mChartWidth;
    // 单个条状图定义的宽度
    private int mBarWidth = 10;
    private boolean isPrepared = false;
    private int mBarSpacing;
    private int lastLabelX;
    private int mMinBarHeight = 10;

    private ArrayList<Bar> mBars = new ArrayList<Bar>();

    public SleepDetailChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public SleepDetailChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimensions(context);
    }

    private void initDimensions(Context context) {
        DisplayMetrics displayMetrics = Dimension.getDisplayMetrics2(context);
        // Uses the display width, so a view narrower than the screen still lays bars out for the
        // full screen width.
        mChartWidth = displayMetrics.widthPixels - getPaddingLeft() - getPaddingRight();
        mBarWidth = Dimension.dipToPixels(mBarWidth, context);
        // Integer slot width less the bar width; with a 1080 px screen and 30 px bars, 1080 / 7 =
        // 154 and the spacing is 124.
        mBarSpacing = (mChartWidth / mBarCount) - mBarWidth;

        valueFontSize = Dimension.dipToPixelsRounded(valueFontSize, context);
        labelFondSize = Dimension.dipToPixelsRounded(labelFondSize, context);
        vPadding = Dimension.dipToPixels(vPadding, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int mScreenHeight = getHeight();

        Paint mPaint = new Paint();
        Paint valuePaint = new Paint();
        Paint namePaint = new Paint();

        mPaint.setAntiAlias(true);
        valuePaint.setAntiAlias(true);
        namePaint.setAntiAlias(true);

        // An empty list draws nothing; this also protects maxValue, which reads element 0.
        if (mBars == null || mBars.size() <= 0) {
            return;
        }

        float maxValue = maxValue(mBars);
        valuePaint.setTextSize(valueFontSize);
        namePaint.setTextSize(labelFondSize);
        FontMetrics valueFontMetrics = valuePaint.getFontMetrics();
        namePaint.getFontMetrics();
        int barWidth = this.mBarWidth;

        for (int i = 0; i < mBars.size(); i++) {
            Bar bar = mBars.get(i);
            float barHeight = 0;
            // A maximum of zero or below leaves every bar at height 0 instead of dividing by it.
            if (!(maxValue <= 0)) {
                // Height is a share of the space between the top and bottom padding: value 4, max
                // 8, view 400 px and vPadding 75 give (400 - 150) * 0.5 = 125.
                barHeight = (bar.getValue() / maxValue) * Math.abs(mScreenHeight - vPadding * 2);
            }

            // Half a gap, then i full bar-plus-gap steps; with spacing 124, bar 30 and i = 2, this
            // gives 62 + 248 + 60 = 370 px.
            float barLeft = this.mBarSpacing / 2 + i * this.mBarSpacing + i * barWidth + getPaddingLeft();
            float barRight = barLeft + barWidth;
            float bargBttom = mScreenHeight - vPadding;
            float barTop = mScreenHeight - barHeight - vPadding;

            // A zero-height bar still gets mMinBarHeight pixels so that it stays visible.
            if (bargBttom == barTop) {
                barTop = barTop - mMinBarHeight; // 画一根最小高度
            } else {
                float subHeight = barHeight;
                if (subHeight > getPaddingTop() && subHeight > barHeight) {
                    barTop = barTop - getPaddingTop(); // 不要遮盖住标签
                } else if (subHeight < mMinBarHeight) {
                    barTop = barTop - mMinBarHeight; // 画一根最小高度
                }
            }

            valuePaint.setColor(bar.getColor());
            namePaint.setColor(bar.getColor());

            // The gradient runs from the bar's bottom-left to its top-right corner, from bar.getStartColor()
            // to bar.getEndColor().
            Shader pathShader = new LinearGradient(barLeft, bargBttom, barRight, barTop, bar.getStartColor(), bar.getEndColor(), Shader.TileMode.CLAMP);
            mPaint.setShader(pathShader);

            RectF r = new RectF(barLeft, barTop, barRight, bargBttom);
            // 这个半径是Rx和Ry的值，即x,y方向上的圆角半径
            canvas.drawRoundRect(r, barWidth / 2, barWidth / 2, mPaint);
            // 画值
            if (bar.isShowLabel()) {
                String text = bar.getLabel();
                if (text != null && text.length() > 0) {
                    // A multi-line label stacks its lines downward from vPadding, one font line
                    // height (bottom - top) apart; a single line sits at vPadding / 2.
                    if (text.contains("\n")) {
                        String[] values = text.split("\n");
                        for (int j = 0; j < values.length; j++) {
                            float totalWidth = valuePaint.measureText(values[j]);
                            // Shifting left by half the width difference centres the text over the
                            // bar; 60 px of text over a 30 px bar starts 15 px left of the bar.
                            canvas.drawText(values[j], barLeft - (totalWidth - barWidth) / 2,
                                    vPadding + j
                                            * (valueFontMetrics.bottom - valueFontMetrics.top),
                                    valuePaint);
                        }
                    } else {
                        float totalWidth = valuePaint.measureText(text);
                        canvas.drawText(text, barLeft - (totalWidth - barWidth) / 2, vPadding / 2,
                                valuePaint);
                    }
                }

                if (i == mBars.size() - 1) {
                    // Records the right edge of the last bar's slot, the bar's right edge plus
                    // half a gap; it is set only when that bar shows a label.
                    lastLabelX = (int) (barRight + mBarSpacing / 2);
                }
            }

            // 画名称
            if (bar.isShowValue()) {
                String name = bar.getValueText();
                if (name != null && name.length() > 0) {
                    float totalWidth = namePaint.measureText(name);
                    // The value text's baseline sits vPadding above the bar top.
                    canvas.drawText(name, barLeft - (totalWidth - barWidth) / 2, barTop - vPadding, namePaint);
                }
            }

            // 画标签
            if (bar.isShowSubtitle()) {
                String label = bar.getSubtitle();
                if (label != null && label.length() > 0) {
                    float totalWidth = namePaint.measureText(label);
                    // The subtitle's baseline sits vPadding below the bar bottom.
                    canvas.drawText(bar.getSubtitle(), barLeft - (totalWidth - barWidth) / 2, bargBttom + vPadding, namePaint);
                }
            }
        }

    }


    private static float maxValue(ArrayList<Bar> bars) {
        // Float.MIN_VALUE is the smallest positive float and is returned only for a null list;
        // otherwise the scan starts from the first bar, so the list must not be empty.
        float maxValue = Float.MIN_VALUE;
        if (bars != null) {
            maxValue = bars.get(0).getValue();
            for (int i = 0; i < bars.size(); i++) {
                if (maxValue < bars.get(i).getValue()) {
                    maxValue = bars.get(i).getValue();
                }
            }
        }
        return maxValue;
    }
}
