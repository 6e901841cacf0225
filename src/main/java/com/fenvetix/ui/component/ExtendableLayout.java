/*
 * Shows its first child at full size, or collapsed to zero along one axis, with in-between sizes
 * while a transition runs. onMeasure measures the child only in a settled state, or when
 * needsMeasure is set, and caches the result in width and height. In the transition states it
 * instead reports offsetX or offsetY on the chosen axis. ExtendableLayoutAnimation writes offsetX,
 * offsetY and state directly, requests layout each tick, and reposts itself through handler. XML
 * attributes set the axis, the step size and whether the layout starts extended or hidden.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.ui.R;

public class ExtendableLayout extends ViewGroup implements Handler.Callback {
	/**
	 * Tick runnable bound to this layout; it reads and writes the package-private fields below.
	 */
	private Runnable animation;
	Handler handler;
	
	//rate, default: 10
	int speed;
	/**
	 * Full size from the last settled measure; the animation uses it as the target when extending.
	 */
	int width;
	int height;
	/**
	 * Current visible extent on the animated axis; onMeasure reports it only in the extending or
	 * hiding states.
	 */
	int offsetX;
	int offsetY;
	
	/**
	 * The integer read from the extendOrientation attribute is compared against these values;
	 * anything not HORIZONTAL acts as vertical.
	 */
	static final int HORIZONTAL = 2;
	static final int VERTICAL = 1;
	
	static final int STATE_EXTENDED = 0;
	static final int STATE_EXTENDING = 1;
	static final int STATE_HIDDEN = 2;
	static final int STATE_HIDDING = 3;
	
	/**
	 * Forces a fresh child measure even during a transition; the flag is cleared as soon as it has
	 * been used.
	 */
	private boolean needsMeasure;
	
	int state;
	int orientation;

	public ExtendableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		animation = new ExtendableLayoutAnimation(this);
		initAttributes(attrs);
	}
	
	private void setOrientation(int orientation) {
		this.orientation = orientation;
	}
	
	/**
	 * Pixels the offset moves per animation tick; initAttributes reads it with a default of 10.
	 */
	private void setSpeed(int rate){
        this.speed = rate;
	}
	
	/**
	 * Only the first child is measured and sized; other children are still laid out in onLayout at
	 * whatever measured size they already have.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getChildCount() > 0) {
			// Remeasuring only when settled keeps width and height fixed during a transition, so
			// the animation has a stable target rather than the shrinking size it is producing.
			if (state == STATE_EXTENDED || state == STATE_HIDDEN || needsMeasure) {
				needsMeasure = false;
				width = MeasureSpec.getSize(widthMeasureSpec);
				height = MeasureSpec.getSize(heightMeasureSpec);
				View child = getChildAt(0);
				int widthSpec = MeasureSpec.UNSPECIFIED;
				int heightSpec = MeasureSpec.UNSPECIFIED;
				LayoutParams params = child.getLayoutParams();
				// A MATCH_PARENT child is forced to this layout's spec size, while any other child
				// gets the size only as an UNSPECIFIED hint and picks its own natural size.
				if (params.width == LayoutParams.MATCH_PARENT) {
					widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
				} else {
					widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
				}
				if (params.height == LayoutParams.MATCH_PARENT) {
					heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
				} else {
					heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
				}
				child.measure(widthSpec, heightSpec);
				int measuredHeight = child.getMeasuredHeight();
				int measuredWidth = child.getMeasuredWidth();
				LayoutParams lp = getLayoutParams();
				if (lp != null) {
					// For wrap_content, AT_MOST shrinks to the child (limit 800, child 300 gives
					// 300), UNSPECIFIED takes the child's size, and EXACTLY keeps the spec size.
					if (lp.height == LayoutParams.WRAP_CONTENT) {
						int mode = MeasureSpec.getMode(heightMeasureSpec);
						switch (mode) {
							case MeasureSpec.AT_MOST:
								if (measuredHeight < height) {
									height = measuredHeight;
								}
								break;
							case MeasureSpec.UNSPECIFIED:
								height = measuredHeight;
								break;
						}
					}
					if (lp.width == LayoutParams.WRAP_CONTENT) {
						int mode = MeasureSpec.getMode(widthMeasureSpec);
						switch (mode) {
							case MeasureSpec.AT_MOST:
								if (measuredWidth < width) {
									width = measuredWidth;
								}
								break;
							case MeasureSpec.UNSPECIFIED:
								width = measuredWidth;
								break;
						}
					}
				}
			}
			int mWidth = width;
			int mHeight = height;
			// Only the animated axis changes; for example, vertical, extending, height 300 and
			// offsetY 120 report the full width by 120.
			switch (state) {
				case STATE_EXTENDED:
					mWidth = width;
					mHeight = height;
					break;
				case STATE_EXTENDING:
				case STATE_HIDDING:
					if (orientation == HORIZONTAL) {
						mWidth = offsetX;
					} else {
						mHeight = offsetY;
					}
					break;
				case STATE_HIDDEN:
					if (orientation == HORIZONTAL) {
						mWidth = 0;
					} else {
						mHeight = 0;
					}
					break;
			}
			setMeasuredDimension(mWidth, mHeight);
		} else {
			// Without a child the default measure is used, and its result is still cached as the
			// full size.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			width = getMeasuredWidth();
			height = getMeasuredHeight();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		// Each child sits at the top-left corner at its measured size and is not shrunk; the
		// collapse comes only from this layout's smaller reported size.
		for (int i = 0; i < count; ++i) {
			View child = getChildAt(i);
			if (child == null) {
				return;
			}
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			child.layout(0, 0, childWidth, childHeight);
		}
	}
	
	/**
	 * Returning false hands every message back to Handler's default dispatch; the handler is used
	 * only to post the animation runnable.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
	
	private void initAttributes(AttributeSet attrs) {
		// Handler(Callback) binds to the looper of the thread that builds the view.
		handler = new Handler(this);
		orientation = VERTICAL;
		state = STATE_EXTENDED;
		needsMeasure = false;
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ExtendableLayout);
			setOrientation(ta.getInt(R.styleable.ExtendableLayout_extendOrientation, VERTICAL));
			setSpeed(ta.getInt(R.styleable.ExtendableLayout_speed, 10));
			// The extended attribute defaults to true; false starts the layout hidden, so the
			// first measure reports 0 on the chosen axis.
			if (ta.getBoolean(R.styleable.ExtendableLayout_extended, true)) {
				state = STATE_EXTENDED;
			} else {
				state = STATE_HIDDEN;
			}
			ta.recycle();
		}
	}
}
