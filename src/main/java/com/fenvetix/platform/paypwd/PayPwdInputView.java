/*
 * Draws a six-cell password field on top of the security keyboard input. The constructor reads the
 * cell gap, makes the background transparent and binds the keyboard using a time-based key. onDraw
 * paints six frames plus one filled marker for each character returned by getKeyboardValue.
 */
package com.fenvetix.platform.paypwd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fenvetix.platform.R;
import com.fenvetix.platform.common.securitykeyboard.SecurityEditText;
import com.fenvetix.platform.common.securitykeyboard.SecurityKeyboardUtil;
import com.fenvetix.ui.common.Dimension;

/**
 * 支付密码输入框
 */
public class PayPwdInputView extends SecurityEditText {
	private final Bitmap pwIsSetBitmap = BitmapFactory.decodeResource(
			getResources(), R.drawable.ui_pw_is_set);
	private final Bitmap leftBitmap = BitmapFactory.decodeResource(
			getResources(), R.drawable.ui_input_left);
	private final Bitmap middleBitmap = BitmapFactory.decodeResource(
			getResources(), R.drawable.ui_input_middle);
	private final Bitmap rightBitmap = BitmapFactory.decodeResource(
			getResources(), R.drawable.ui_input_right);

	// 有间隙的样式
	private final Bitmap boxBitmap = BitmapFactory.decodeResource(
			getResources(), R.drawable.ui_input_box);

	// 组建唯一键（时间）
	private final String timeKey;

	// 图片的间隔
	private float horizontalSpace = 0;

	private Paint paint;

	public PayPwdInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The current time in milliseconds is the key handed to SecurityKeyboardUtil.initKeyboard
		// in fillMask.
		timeKey = String.valueOf(System.currentTimeMillis());
		paint = new Paint();

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.PayPwdInputView);

		// The gap is read as a plain float in dp, defaulting to 12, then converted to pixels; a
		// gap of 0 switches onDraw to the joined frame style.
		horizontalSpace = typedArray.getFloat(R.styleable.PayPwdInputView_horizontalSpace, 12.0f);
		horizontalSpace = Dimension.dipToPixels(horizontalSpace, getContext());
		typedArray.recycle();

		fillMask();
	}

	private void fillMask() {
		setBackgroundColor(Color.TRANSPARENT);

		SecurityKeyboardUtil.initKeyboard(this, (short) 2, (short) 0,
				(short) 6, (short) 1, timeKey);
	}

	@Override
	public final void release() {
		super.release();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		// Six cells share the width minus five gaps. For example, a width of 600 px with a 12 px
		// gap gives (600 - 60) / 6 = 90 px per cell, starting at x = 0, 102, 204 and so on.
		float bitmapWidth = (width - 5 * horizontalSpace) / 6.0f;
		String strPwd = getKeyboardValue();

		int length = strPwd.length();

		float lastWidth = 0;

		// 边框绘图部分
		boolean wholeRound = horizontalSpace > 0 ? true : false;
		for (int i = 0; i < 6; i++) {
			RectF disRect = new RectF(lastWidth, 0, lastWidth + bitmapWidth,
					height);

			// 边框颜色绘制
			paint.setColor(getResources().getColor(R.color.color_gray_d3e0e3));

			if (wholeRound) {
				canvas.drawBitmap(boxBitmap, null, disRect, paint);
			} else {
				if (i == 0) {
					canvas.drawBitmap(leftBitmap, null, disRect, paint);
				} else if (i == 5) {
					canvas.drawBitmap(rightBitmap, null, disRect, paint);
				} else {
					canvas.drawBitmap(middleBitmap, null, disRect, paint);
				}
			}

			if (i < length) {
				// The reset clears the frame colour before the marker is drawn; the colour is set
				// again at the start of the next cell.
				paint.reset();

				// The marker is centred in its cell: x = cell start + half the cell width - half
				// the marker width, and y = half the height - half the marker height.
				canvas.drawBitmap(
						pwIsSetBitmap,
						bitmapWidth / 2.0f - pwIsSetBitmap.getWidth() / 2
								+ lastWidth,
						height / 2.0f - pwIsSetBitmap.getHeight() / 2, paint);
			}

			lastWidth = lastWidth + horizontalSpace + bitmapWidth;
		}
	}
}
