/*
 * Draws a ring of 100 tick marks, then redraws the first percent ticks in a low and a high color,
 * with optional percent text at the center. Attributes are read once in initParam. onMeasure makes
 * the view square, and onDraw steps each tick around the center by rotating the canvas.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvetix.ui.R;

/**
 * 带刻度的比例圆圈
 */
public class CirclePercentView extends View {
	/**
	 * 刻度
	 */
	private Paint allLinePaint;
	/**
	 * 比例 刻度
	 */
	private Paint percentPaint;
	// 百分比
	private int percent;
	/**
	 * 总刻度的颜色
	 */
	private int allLineColor;
	/**
	 * 总体刻度低端的颜色
	 */
	private int percentLineColorLow;
	

	/**
	 * 总体刻度高端颜色
	 */
	private int percentLineColorHigh;
	/**
	 * 文本paint
	 */
	private Paint textPaint;
	/**
	 * 文本大小
	 */
	private int textSize = 30;

	/**
	 * 刻度线宽
	 */
	private int lineWidth = 6;
	/**
	 * 比较线的宽度
	 */
	private int percentLineWidth = 6;
	/**
	 * 刻度线长
	 */
	private int lineLength = 15;

	/**
	 * 文本是否可见
	 */
	private boolean isTextViable = true;

	public CirclePercentView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initParam(attrs, 0);
	}

	public CirclePercentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initParam(attrs, defStyle);
	}

	private void initParam(AttributeSet attrs, int defStyle) {
		TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.CirclePercentView, defStyle, 0);
		// Not clamped to 0..100; onDraw draws this many colored ticks.
		percent = mTypedArray.getInt(R.styleable.CirclePercentView_percent, 0);
		allLineColor = mTypedArray.getColor(
				R.styleable.CirclePercentView_allLineColor, Color.GRAY);
		percentLineColorLow = mTypedArray.getColor(
				R.styleable.CirclePercentView_percentLineColorLow, Color.GREEN);
		percentLineColorHigh = mTypedArray.getColor(
				R.styleable.CirclePercentView_percentLineColorHight, Color.RED);
		// Defaults to false, overriding the field's true initializer, so the text shows only when
		// the attribute enables it.
		isTextViable = mTypedArray.getBoolean(
				R.styleable.CirclePercentView_percentTextVisable, false);
		mTypedArray.recycle();
		// step2 initial paint

		allLinePaint = new Paint();
		allLinePaint.setAntiAlias(true);
		percentPaint = new Paint();
		percentPaint.setAntiAlias(true);
		textPaint = new Paint();
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		int width1 = getMeasuredWidth();
		int hegth1 = getMeasuredHeight();
		// Half the width is the center x and, in a square view, also the radius.
		int radius1 = width1 / 2;
		int cy1 = hegth1 / 2;

		// step1 draw text
		float textWidth = textPaint.measureText(percent + "%");
		if (percent < 50) {
			textPaint.setColor(Color.BLACK);
		} else {
			textPaint.setColor(Color.RED);
		}
		if (isTextViable) {
			canvas.drawText(percent + "%", radius1 - textWidth / 2, cy1
					+ textPaint.getTextSize() / 2, textPaint);
		}

		// step2 draw line
		allLinePaint.setColor(allLineColor);
		allLinePaint.setStrokeWidth(lineWidth);
		canvas.save();
		canvas.translate(0, cy1);
		// The origin is at the left edge, mid-height, and turning -70° about the center puts the
		// first tick below the left side. Ticks are 3.2° apart, so 100 of them span 316.8° and
		// leave a gap at the bottom.
		canvas.rotate(-70, radius1, 0);
		for (int i = 0; i < 100; i++) {
			// Each tick runs lineLength pixels from the rim toward the center.
			canvas.drawLine(0, 0, lineLength, 0, allLinePaint);
			canvas.rotate(3.2f, radius1, 0);
		}
		canvas.restore();

		// step3 draw percent line

		allLinePaint.setColor(percentLineColorLow);
		percentPaint.setColor(percentLineColorHigh);

		allLinePaint.setStrokeWidth(percentLineWidth);
		percentPaint.setStrokeWidth(percentLineWidth);

		canvas.save();
		canvas.translate(0, cy1);
		canvas.rotate(-70, radius1, 0);

		for (int i = 0; i < percent; i++) {

			// Ticks 0 to 39 are low-colored and later ones high-colored: percent 65 gives 40 low
			// and 25 high.
			if (i < 40) {
				canvas.drawLine(0, 0, lineLength, 0, allLinePaint);
			} else {
				canvas.drawLine(0, 0, lineLength, 0, percentPaint);
			}
			canvas.rotate(3.2f, radius1, 0);
		}

		canvas.restore();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int size = width;
		// The smaller side wins and the modes are ignored: 300 by 200 becomes 200 by 200.
		if (width >= height) {
			size = height;
		}
		setMeasuredDimension(size, size);
	}

}
