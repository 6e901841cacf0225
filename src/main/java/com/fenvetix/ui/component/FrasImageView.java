/*
 * An ImageView that draws a red outlined rectangle over its image when rect is set. The rectangle
 * is given in a 480x640 design space and is mapped into the view by one uniform scale plus a
 * centring offset, like a fit-centre placement.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FrasImageView extends ImageView {
	
	private Paint paint;
	
	/**
	 * 定义需要绘制的区域
	 */
	private RectF rect;
	
	private float designWidth;
	private float designHeight;
	
	
	public FrasImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint  = new Paint(Paint.ANTI_ALIAS_FLAG);
		rect = null;
		designWidth = 480;
		designHeight = 640;
		initPaint();
	}

	private void initPaint() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(3);
	}
	
	/**
	 * With rect null only the image is drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if( rect==null)
			return ;
		// Example with a 960x960 view: scale is min(2, 1.5) = 1.5, dx is (960 - 720) / 2 = 120 and
		// dy is 0.
		float scale = Math.min(getWidth() / designWidth, getHeight()/ designHeight);
		
		float dx = ( getWidth() - scale *designWidth) /2;
		float dy = ( getHeight() - scale * designHeight ) /2;
		//定制偏移
		rect.left *= scale * 1.1;
		// The per-edge factors shift the box: left and bottom are scaled by 1.1 times scale, top
		// by 0.9 times scale and right by scale alone. The scaling changes rect itself.
		rect.top  *= scale * 0.9;
		rect.right  *= scale;
		rect.bottom *= scale * 1.1;
		rect.offset(dx, dy );
		canvas.drawRect(rect, paint);
	}

}
