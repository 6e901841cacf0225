/*
 * Draws a row of rounded bars, scaled so the largest value fills the view height minus two bottom
 * margins. The constructors turn the dp defaults into pixels and split the display width, less
 * horizontal padding, into barCount slots. onDraw places each bar in its slot with a gradient
 * fill, and can add a label near the top, value text above the bar and a subtitle below its base.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.fenvetix.ui.common.Dimension;
import com.fenvetix.ui.module.holographlibrary.Bar;

import java.util.ArrayList;

/**
 * 柱状图
 */
public class BarChartView extends View {

	// 数据源
	private ArrayList<Bar> bars = new ArrayList<Bar>();
	private int slotWidth;// 柱子间的间隔宽度
	private int barCount = 7; // 柱子数量
	/**
	 * Starts in dp; initDimensions swaps in the pixel value, as it does for the two text sizes and
	 * barWidth.
	 */
	private float bottomMargin = 25; // 底边留白
	private float valueTextSize = 15;// 数值的字体大小
	private float labelTextSize = 9;// 标签的字体大小
	private int barWidth = 10;// default bar width
	private int lastBarY = 0;// 最后一个柱子右侧的X坐标

	/**
	 * Raw pixels: a zero-height bar is drawn this tall, and a bar shorter than this is lengthened
	 * by this much.
	 */
	private int minGap = 10; // 最小柱体的高度
	private int chartWidth;// the width of chart

	private boolean enabled = false;// 是否启用该属性

	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initDimensions(context);
	}

	public BarChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initDimensions(context);
	}

	private void initDimensions(Context context) {
		chartWidth = Dimension.getDisplayMetrics2(context).widthPixels - getPaddingLeft() - getPaddingRight();
		barWidth = Dimension.dipToPixels(barWidth, context);
		// Integer math: a width of 1080, no padding, 7 slots and a 30px bar give 1080 / 7 = 154
		// and slotWidth 124.
		slotWidth = chartWidth / barCount - barWidth;

		valueTextSize = Dimension.dipToPixelsRounded(valueTextSize, context);
		labelTextSize = Dimension.dipToPixelsRounded(labelTextSize, context);
		bottomMargin = Dimension.dipToPixels(bottomMargin, context);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// vWidth holds the view height, and vertical positions are measured from it.
		int vWidth = this.getHeight();
		// 柱体
		Paint barPaint = new Paint();
		// 柱子对应的值
		Paint valuePaint = new Paint();
		// 标签
		Paint labelPaint = new Paint();

		barPaint.setAntiAlias(true);
		valuePaint.setAntiAlias(true);
		labelPaint.setAntiAlias(true);

		if (this.bars != null && bars.size() > 0) {
			// maxValue reads bars.get(0), so it needs the non-empty list that this guard ensures.
			float maxValue = maxValue(bars);
			valuePaint.setTextSize(valueTextSize);
			labelPaint.setTextSize(labelTextSize);
			Paint.FontMetrics fmValue = valuePaint.getFontMetrics();
			labelPaint.getFontMetrics();

			for (int i = 0; i < bars.size(); i++) {
				Bar bar = bars.get(i);
				float barHeight = 0;
				// A max of 0 or below leaves every bar at height 0 rather than dividing by it.
				if (maxValue > 0) {
					barHeight = (bar.getValue() / maxValue)
							* Math.abs(vWidth - 2 * bottomMargin);
				}

				// Each bar sits half a slot into its slot: with slotWidth 124 and barWidth 30, bar
				// 0 starts at 62 and bar 1 at 216, plus left padding.
				float startX = slotWidth / 2 + slotWidth * i + barWidth * i
						+ +this.getPaddingLeft();
				float endX = startX + barWidth;
				float startY = vWidth - barHeight - bottomMargin;
				float endY = vWidth - bottomMargin;

				if (startY == endY) {
					startY -= minGap;
				} else {
					float minDv = barHeight;
					if (minDv > getPaddingTop() && minDv > barHeight) {
						startY -= this.getPaddingTop();
					} else {
						if (minDv < minGap) {
							startY -= minGap;
						}
					}
				}
				valuePaint.setColor(bar.getColor());
				labelPaint.setColor(bar.getColor());
				
				// The gradient runs from startColor at the bar's bottom-left to endColor at its
				// top-right.
				barPaint.setShader(new LinearGradient(startX, endY, endX,
						startY, bar.getStartColor(), bar.getEndColor(), Shader.TileMode.CLAMP));
				RectF oval = new RectF(startX, startY, endX, endY);
				canvas.drawRoundRect(oval, barWidth / 2, barWidth / 2, barPaint);
				if (bar.isShowLabel()) {
					String label = bar.getLabel();
					if (label != null && label.length() > 0) {
						if (label.contains("\n")) {
							String[] labels = label.split("\n");
							
							// 绘制标签
							for (int j = 0; j < labels.length; j++) {
								// startX - (fw - barWidth) / 2 centers the text on the bar: 90px
								// of text over a 30px bar at 62 starts at 32.
								float fw = valuePaint.measureText(labels[j]);
								// 添加首尾空其余长度
								canvas.drawText(
										labels[j],
										startX - (fw - barWidth) / 2,
										bottomMargin + (fmValue.bottom - fmValue.top) * j,
										valuePaint);

							}
						} else {
							float fw = valuePaint.measureText(label);
							canvas.drawText(label, startX - (fw - barWidth) / 2,
									bottomMargin / 2, valuePaint);
						}
					}
					if (i == bars.size() - 1) {
						lastBarY = (int) (endX + slotWidth / 2);
					}
				}
				if (bar.isShowValue()) {// 绘制数值
					String value = bar.getValueText();
					if (value != null && value.length() > 0) {
						// 首尾留空
						float fw = labelPaint.measureText(value);
						canvas.drawText(value, startX - (fw - barWidth) / 2,
								startY - bottomMargin, labelPaint);
					}
				}
				if (bar.isShowSubtitle()) {
					// 子标题
					String labels = bar.getSubtitle();
					if (null != labels && labels.length() > 0) {
						float fw = labelPaint.measureText(labels);
						// 添加首尾空其余长度
						canvas.drawText(bar.getSubtitle(), startX - (fw - barWidth) / 2,
								endY + bottomMargin, labelPaint);
					}
				}
			}
		}
	}

	/**
	 * 计算最大值
	 */
	private static float maxValue(ArrayList<Bar> bars) {
		// Seeded from the first bar; Float.MIN_VALUE, the smallest positive float, is returned
		// only for a null list.
		float max = Float.MIN_VALUE;
		if (bars != null) {
			max = bars.get(0).getValue();
			for (int i = 0; i < bars.size(); i++) {
				if (max < bars.get(i).getValue()) {
					max = bars.get(i).getValue();
				}
			}
		}
		return max;
	}
}
