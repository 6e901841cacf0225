/*
 * Draws the image clipped to an oval that fills the view; onDraw never calls super, so ImageView's
 * own drawing is skipped. Each draw scales the drawable's bitmap to the view size and paints an
 * OvalShape through a BitmapShader of it, so a square view shows a circle.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

	private BitmapShader shader = null;
	private Bitmap bitmap = null;
	private ShapeDrawable shapeDrawable = null;
	private int viewWidth = 0;
	private int viewHeight = 0;

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			viewWidth = getWidth();
			viewHeight = getHeight();

			if (getDrawable() == null)
				return;
			// A drawable that is not a BitmapDrawable throws here; the catch logs it and nothing
			// is drawn.
			bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
			if (bitmap == null)
				return;
			// Before layout the size is 0, and nothing is drawn.
			if (viewWidth > 0 && viewHeight > 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, viewWidth,
						viewHeight, true);
				if (bitmap == null)
					return;
				shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR,
						Shader.TileMode.REPEAT);
				shapeDrawable = new ShapeDrawable(new OvalShape());
				shapeDrawable.getPaint().setShader(shader);
				shapeDrawable.setBounds(0, 0, viewWidth, viewHeight);
				shapeDrawable.draw(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context) {
		super(context);
	}
}
