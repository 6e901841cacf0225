package com.kernal.bankcard.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 银行卡取景框：四周遮罩，卡片边框，识别到的边变为绿色
 */
public class ViewfinderView extends View {

	private static final float CARD_RATIO = 1.585f;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int leftEdge = 0;
	private int topEdge = 0;
	private int rightEdge = 0;
	private int bottomEdge = 0;

	public ViewfinderView(Context context) {
		super(context);
	}

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewfinderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLeftEdge(int edge) {
		if (leftEdge != edge) {
			leftEdge = edge;
			postInvalidate();
		}
	}

	public void setTopEdge(int edge) {
		if (topEdge != edge) {
			topEdge = edge;
			postInvalidate();
		}
	}

	public void setRightEdge(int edge) {
		if (rightEdge != edge) {
			rightEdge = edge;
			postInvalidate();
		}
	}

	public void setBottomEdge(int edge) {
		if (bottomEdge != edge) {
			bottomEdge = edge;
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// 取景框高为屏高的80%，宽按银行卡比例
		int top = height / 10;
		int bottom = height - top;
		int frameWidth = (int) ((bottom - top) * CARD_RATIO);
		if (frameWidth > width) {
			frameWidth = width;
		}
		int left = (width - frameWidth) / 2;
		int right = left + frameWidth;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);
		canvas.drawRect(0, bottom, width, height, paint);

		float stroke = Math.max(4, width / 200);
		paint.setStrokeWidth(stroke);
		paint.setColor(leftEdge == 1 ? Color.GREEN : Color.WHITE);
		canvas.drawLine(left, top, left, bottom, paint);
		paint.setColor(topEdge == 1 ? Color.GREEN : Color.WHITE);
		canvas.drawLine(left, top, right, top, paint);
		paint.setColor(rightEdge == 1 ? Color.GREEN : Color.WHITE);
		canvas.drawLine(right, top, right, bottom, paint);
		paint.setColor(bottomEdge == 1 ? Color.GREEN : Color.WHITE);
		canvas.drawLine(left, bottom, right, bottom, paint);
	}
}
