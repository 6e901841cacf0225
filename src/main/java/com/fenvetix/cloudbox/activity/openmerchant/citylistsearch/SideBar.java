/*
 * Draws the fixed indexLabels as a column of equally tall rows and turns touches on it into label
 * selections. dispatchTouchEvent maps the touch y to a row. Only when the row changes does it
 * notify the listener and the overlay TextView and store the row in currentIndex, which onDraw
 * reads. Lifting the finger clears the selection and hides the overlay.
 */
package com.fenvetix.cloudbox.activity.openmerchant.citylistsearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * ListView右侧滚动栏
 */

public class SideBar extends View {
	// 触摸事件
	private SideBar$OnTouchingLetterChangedListener listener;
	// 索引标签
	public static String[] indexLabels = { "当前","定位","A", "B", "C", "D", "E", "F", "G", "H", "I",  "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * Holds the row under the finger, or -1 when no touch is active, and dispatchTouchEvent
	 * compares against it to skip repeated callbacks for the same row.
	 */
	private int currentIndex = -1;// 选中
	private Paint paint = new Paint();

	private TextView overlayText;


	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context) {
		super(context);
	}

	/**
	 * 重写这个方法
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if ((indexLabels!=null) && (indexLabels.length>0)) {
			// 获取每一个字的高度
			int itemHeight = getHeight() / indexLabels.length;
			// 获取控件的宽度
			int width = getWidth();

			for (int i = 0; i < indexLabels.length; i++) {
				paint.setColor(Color.parseColor("#33364f"));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setAntiAlias(true);
				paint.setTextSize(30);
				// 选中的状态
				if (i == currentIndex) {
					paint.setColor(Color.parseColor("#33364f"));
					paint.setFakeBoldText(true);
				}

				float xPos = width / 2 - paint.measureText(indexLabels[i]) / 2;
				// The baseline sits at the bottom of row i: with a height of 840 and 28 labels
				// each row is 30 pixels, so label 2 ("A") is drawn at y 90.
				float yPos = itemHeight * i + itemHeight;
				canvas.drawText(indexLabels[i], xPos, yPos, paint);
				// Resetting after each label stops the bold flag set for the selected row from
				// carrying over to later rows.
				paint.reset();
			}
		}
	}

	// 屏幕的触摸事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = currentIndex;
		final SideBar$OnTouchingLetterChangedListener listener = this.listener;
		// Scales y to a row index: on an 840-pixel view, y 95 gives 95/840*28 = 3.17, which
		// truncates to 3, the label "B".
		final int c = (int) (y / getHeight() * indexLabels.length);

		switch (action) {
		case MotionEvent.ACTION_UP:// 手指抬起
			currentIndex = -1;
			invalidate();
			if (overlayText != null) {
				overlayText.setVisibility(View.INVISIBLE);
			}
			break;

		// ACTION_MOVE falls through to default, so down and move events are handled alike.
		case MotionEvent.ACTION_MOVE:// 点击移动

		default:
			if (oldChoose != c) {
				// Touches above or below the view give an index outside the array and are ignored,
				// which keeps the last selection.
				if (c >= 0 && c < indexLabels.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(indexLabels[c]);
					}
					if (overlayText != null) {
						overlayText.setText(indexLabels[c]);
						overlayText.setVisibility(View.VISIBLE);
					}
					currentIndex = c;
					invalidate();
				}
			}
			break;
		}

		// Returning true consumes every event, so the view keeps receiving the rest of the
		// gesture.
		return true;
	}

	/**
	 * 注册了接口
	 */
	public final void setOnTouchingLetterChangedListener(
			SideBar$OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

}
