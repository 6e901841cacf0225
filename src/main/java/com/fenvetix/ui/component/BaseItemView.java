package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvetix.ui.R;

/**
 * Base item with colored bars at its top and bottom edges.
 */
public class BaseItemView extends LinearLayout {
	private ImageView topBarView;
	private ImageView bottomBarView;
	private LinearLayout centerContainer;

	public BaseItemView(Context context) {
		super(context);
		// Views are inflated before attributes are applied because the bar setters use topBarView
		// and bottomBarView.
		initViews(this);
		applyAttributes(null);
	}

	public BaseItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(this);
		applyAttributes(attrs);
	}

	/**
	 * Set the top bar color.
	 * 
	 * @param color
	 */
	private void setTopBarColor(int color) {

		topBarView.setBackgroundColor(color);
	}

	/**
	 * Set the top bar height; hides the bar if the height is not positive.
	 * 
	 * @param height
	 */
	private void setTopBarHeight(int height) {
		// A non-positive height hides the bar. Because the attribute defaults to 0, a bar stays
		// hidden unless its height is given.
		if (height <= 0) {
			topBarView.setVisibility(View.GONE);
			return;
		}
		// Layout params exist here because the bar was inflated into this layout.
		ViewGroup.LayoutParams params = topBarView.getLayoutParams();
		params.height = height;
		topBarView.setLayoutParams(params);

		topBarView.setVisibility(View.VISIBLE);
	}

	/**
	 * Set the bottom bar color.
	 * 
	 * @param color
	 */
	private void setBottomBarColor(int color) {
		bottomBarView.setBackgroundColor(color);
	}

	/**
	 * Set the bottom bar height; hides the bar if the height is not positive.
	 * 
	 * @param height
	 */
	private void setBottomBarHeight(int height) {
		if (height <= 0) {
			bottomBarView.setVisibility(View.GONE);
			return;
		}
		ViewGroup.LayoutParams params = bottomBarView.getLayoutParams();
		params.height = height;
		bottomBarView.setLayoutParams(params);

		bottomBarView.setVisibility(View.VISIBLE);
	}

	/**
	 * Apply XML attributes to the views.
	 * 
	 */
	protected void applyAttributes(AttributeSet attrs) {
		// Without XML attributes the bars keep whatever the inflated layout gives them.
		if (attrs == null || topBarView == null) {
			return;
		}
		TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs,
				R.styleable.BaseItemView);

		setTopBarHeight((int) styledAttrs.getDimension(
				R.styleable.BaseItemView_topBarHeight, 0));
		// A missing color attribute becomes 0, which is fully transparent.
		setTopBarColor(styledAttrs.getColor(
				R.styleable.BaseItemView_topBarColor, 0));

		setBottomBarHeight((int) styledAttrs.getDimension(
				R.styleable.BaseItemView_bottomBarHeight, 0));
		setBottomBarColor(styledAttrs.getColor(
				R.styleable.BaseItemView_bottomBarColor, 0));

		// The TypedArray must be recycled after the last read and not used afterwards.
		styledAttrs.recycle();
	}

	/**
	 * Subclasses can override this method to inflate more views.
	 * 
	 * @param parent
	 * @return The center container view group.
	 */
	protected ViewGroup initViews(ViewGroup parent) {
		// Inflating with a parent attaches the layout's children directly, so findViewById on this
		// view finds them.
		LayoutInflater.from(getContext())
				.inflate(R.layout.l_baseitemview, parent);

		topBarView = (ImageView) findViewById(R.id.top_color_bar);
		bottomBarView = (ImageView) findViewById(R.id.bottom_color_bar);

		centerContainer = (LinearLayout) findViewById(R.id.center_container);

		return centerContainer;
	}
}
