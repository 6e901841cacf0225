/*
 * A row item with a left icon, a left content container, right text, a right icon, a vertical line
 * and a right arrow. initViews inflates l_rowitemview into the superclass container, caches the
 * parts, registers this view as the click listener on five of them, and returns the left container
 * for subclasses to fill. applyAttributes configures every part from the IconItemView styleable
 * and then calls the superclass. It returns early if attrs is null or the parts are not yet
 * inflated. onClick maps the tapped part to an ItemType and forwards it, with the whole row, to
 * the OnClickItemListener.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.ui.R;
import com.fenvetix.ui.common.Dimension;

/**
 * 带有左侧图标的行项
 * 可设置右侧的图标、文本、向右箭头及竖线等元素
 *
 */
public class IconItemView extends BaseItemView implements View.OnClickListener {
	private ImageView leftIcon;
	/**
	 * Returned by initViews as the slot into which subclasses inflate their own content.
	 */
	private ViewGroup leftTextContainer;
	private TextView rightText;
	private ImageView rightIcon;
	/**
	 * Mirrors the visibility last set on the vertical line.
	 */
	private boolean verticalLineVisible;
	private LineShape verticalLine;
	private ImageView rightArrow;
	private OnClickItemListener onClickItemListener;
	/**
	 * Records the last value from setOnClickItemEventsEnabled; clickability is changed on the
	 * parts themselves.
	 */
	private boolean onClickItemEventsEnabled;
	
	public IconItemView(Context context) {
		super(context);
	}
	
	public IconItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Nothing happens without a listener; a view other than the five registered parts is reported
	 * as Unknown.
	 */
	@Override
	public void onClick(View v) {
		if (null != onClickItemListener) {
			ItemType type = ItemType.Unknown;
			if(v.equals(leftIcon)){
				type = ItemType.LeftIcon;
			}else if(v.equals(leftTextContainer)){
				type = ItemType.LeftContent;
			}else if(v.equals(rightText)){
				type = ItemType.RightText;
			}else if(v.equals(rightIcon)){
				type = ItemType.RightIcon;
			}else if(v.equals(rightArrow)){
				type = ItemType.RightArrow;
			}
			onClickItemListener.onClickItem(this, type);
		}
	}

	//LeftIcon
	/**
	 * 设置左侧图标
	 * @param d
	 */
	final public void setLeftIcon(Drawable d){
		leftIcon.setImageDrawable(d);
	}
	
	
	/**
	 * Passes the flag on to the left icon as well as the row; the other parts keep their own
	 * enabled state.
	 */
	@Override
    public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		leftIcon.setEnabled(enabled);
	}
	
	/**
	 * 通过resid设置左侧图标
	 * @param resId
	 */
	private void setLeftIconResource(int resId) {
		leftIcon.setImageResource(resId);
	}
	
	/**
	 * 右边的margin值
	 * @param marginRight
	 */
	private void setLeftIconMarginRight(int marginRight) {
		// The cast requires the icon's layout params from the inflated layout to be
		// MarginLayoutParams; setting them again triggers a new layout.
		MarginLayoutParams lp = (MarginLayoutParams) leftIcon.getLayoutParams();
		lp.rightMargin = marginRight;
		leftIcon.setLayoutParams(lp);
	}
	
	/**
	 * 设置左侧图标可见性
	 * @param visibility
	 */
	private void setLeftIconVisibility(int visibility) {
		leftIcon.setVisibility(visibility);
	}
	
	//RightIcon 
	/**
	 * 设置右侧图标
	 * @param d
	 */
	final public void setRightIconDrawable(Drawable d){
		rightIcon.setImageDrawable(d);
	}
	
	private void setRightIconResource(int resId) {
		rightIcon.setImageResource(resId);
	}
	
	private void setRightIconMarginRight(int marginRight) {
		MarginLayoutParams lp = (MarginLayoutParams) rightIcon.getLayoutParams();
		lp.rightMargin = marginRight;
		rightIcon.setLayoutParams(lp);
	}
	
	/**
	 * Sets the right icon's visibility, taking a View visibility constant.
	 */
	final public void applyRightIconVisibility(int visibility){
		rightIcon.setVisibility(visibility);
	}
	
	final public  ImageView getRightIcon(){
		return rightIcon;
	}
	
	final public TextView getRightText(){
		return rightText;
	}
	
	final public void setRightArrowVisibility(int visibility){
		rightArrow.setVisibility(visibility);
	}
	
	private void setRightArrowResource(int resId) {
		rightArrow.setImageResource(resId);
	}
	
	
	//RightLineVertical
	/**
	 * 设置右侧竖线是否可见
	 * @param isVertical
	 */
	private void setVerticalLineVisible(boolean isVertical) {
		verticalLineVisible = isVertical;
		if (isVertical) {
			verticalLine.setVisibility(View.VISIBLE);
		} else {
			verticalLine.setVisibility(View.GONE);
		}
	}
	
	private void setVerticalLineMarginRight(int right) {
		MarginLayoutParams lp = (MarginLayoutParams) verticalLine.getLayoutParams();
		lp.rightMargin = right;
		verticalLine.setLayoutParams(lp);
	}
	
	//RightText
	final public void setRightTextVisibility(int visibility){
		rightText.setVisibility(visibility);
	}
	
	/**
	 * 设置右侧文本
	 * @param text
	 */
	final public void setRightText(CharSequence text) {
		// Text longer than 10 characters fixes the width at 480 px, so "Hello world!" (12
		// characters) gets 480. The width is not restored for later short text, and the params
		// must be LinearLayout params.
		if(text.toString().length()>10){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rightText.getLayoutParams();
			params.width = 480;
			params.height = LayoutParams.WRAP_CONTENT;
			rightText.setLayoutParams(params);
		}
		rightText.setText(text);
	}
	
	/**
	 * 重置右侧文本
	 */
	final public void resetRightText(){
		// Replaces the text with the retry string resource.
		rightText.setText(R.string.l_rowitem_view_click_retry);
	}
	
	/**
	 * 设置右侧文本框的提示文本
	 * @param hint
	 */
	private void setRightHint(CharSequence hint ) {
		rightText.setHint(hint);
	}
	
	private void setRightTextSize(float size) {
		// The size is taken as raw pixels, matching the pixel value that TypedArray.getDimension
		// returns in applyAttributes.
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	
	/**
	 * Sets the right text colour.
	 */
	final public void setRightTextColor(int color){
		rightText.setTextColor(color);
	}
	
	/**
	 * 右侧提示语颜色
	 * @param color
	 */
	private void setRightHintTextColor(int color) {
		rightText.setHintTextColor(color);
	}
	
	private void setRightTextStyle(int style) {
		// The style is applied through the text paint's typeface, built from the default family.
		rightText.getPaint().setTypeface(Typeface.create(Typeface.DEFAULT, style));
	}

	private void setRightTextMarginRight(int right) {
		MarginLayoutParams lp = (MarginLayoutParams) rightText.getLayoutParams();
		lp.rightMargin = right;
		rightText.setLayoutParams(lp);
	}
	
	private void setRightTextBackgroundResource(int resid) {
		rightText.setBackgroundResource(resid);
	}
	
	//Events
	final public void setOnClickItemListener(OnClickItemListener l) {
		onClickItemListener = l;
	}

	/**
	 * Registering click listeners in initViews makes these parts clickable, but applyAttributes
	 * always calls this with a default of false. Item events therefore arrive only when
	 * enableOnClickItemEvents is true, or when attrs is null and this setup is skipped.
	 */
	private void setOnClickItemEventsEnabled(boolean enable) {
		onClickItemEventsEnabled = enable;
		if (enable) {
			leftIcon.setClickable(true);
			leftTextContainer.setClickable(true);
			rightText.setClickable(true);
			rightIcon.setClickable(true);
			rightArrow.setClickable(true);
		} else {
			leftIcon.setClickable(false);
			leftTextContainer.setClickable(false);
			rightText.setClickable(false);
			rightIcon.setClickable(false);
			rightArrow.setClickable(false);
		}
	}
	
	@Override
	protected void applyAttributes(AttributeSet attrs) {
		// A null rightArrow means initViews has not run or returned early, so there are no parts
		// to configure.
		if (attrs == null || rightArrow == null) {
			return;
		}
		
		// These defaults are set before any attributes are read; the attribute values below
		// override them.
		setRightArrowVisibility(View.INVISIBLE);
		setVerticalLineVisible(false);
		
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.IconItemView);
		// 10dp in pixels is the default for every right margin below.
		int left10DP = Dimension.dipToPixels(10F, getContext());
		setLeftIconResource(ta.getResourceId(R.styleable.IconItemView_leftIconSrc, 0));
		setLeftIconMarginRight((int)ta.getDimension(R.styleable.IconItemView_leftIconMarginRight, left10DP));
		setLeftIconVisibility(ta.getInt(R.styleable.IconItemView_leftIconVisibility, View.GONE));
		setRightIconResource(ta.getResourceId(R.styleable.IconItemView_rightIconSrc, 0));
		applyRightIconVisibility(ta.getInt(R.styleable.IconItemView_rightIconVisibility, View.GONE));
		setRightIconMarginRight((int)ta.getDimension(R.styleable.IconItemView_rightIconMarginRight, left10DP));
		setRightArrowVisibility(ta.getInt(R.styleable.IconItemView_rightArrowVisibility, View.GONE));
		setVerticalLineVisible(ta.getBoolean(R.styleable.IconItemView_isVerticalLine, false));
		setVerticalLineMarginRight((int)ta.getDimension(R.styleable.IconItemView_verticalLineMarginRight, left10DP));
		String rightTextString = ta.getString(R.styleable.IconItemView_rightText);
		if (rightTextString != null) {
			setRightText(rightTextString);
		}
		String rightTextHintString = ta.getString(R.styleable.IconItemView_rightHint);
		if(rightTextHintString != null) {
			setRightHint(rightTextHintString);
		}
		// A value of 0 means "not set", so size and colours are applied only when given. A fully
		// transparent colour, which is 0, is therefore ignored too.
		float rightTextSizeInt = ta.getDimension(R.styleable.IconItemView_rightTextSize, 0);
		if (rightTextSizeInt != 0) {
			setRightTextSize(rightTextSizeInt);
		}
		int rightTextColor = ta.getColor(R.styleable.IconItemView_rightTextColor, 0);
		if (rightTextColor != 0) {
			setRightTextColor(rightTextColor);
		}
		int rightHintTextColor = ta.getColor(R.styleable.IconItemView_rightHintTextColor, 0);
		if (rightHintTextColor != 0) {
			setRightHintTextColor(rightHintTextColor);
		}
		setRightTextStyle(ta.getInt(R.styleable.IconItemView_rightTextStyle, Typeface.NORMAL));
		setRightTextMarginRight((int)ta.getDimension(R.styleable.IconItemView_rightTextMarginRight, left10DP));
		setRightTextBackgroundResource(ta.getResourceId(R.styleable.IconItemView_rightTextBackground, 0));
		setRightTextVisibility(ta.getInt(R.styleable.IconItemView_rightTextVisibility, View.GONE));
		setOnClickItemEventsEnabled(ta.getBoolean(R.styleable.IconItemView_enableOnClickItemEvents, false));
		// The arrow image defaults to l_right_arrow when no rightArrowSrc is given.
		setRightArrowResource(ta.getResourceId(R.styleable.IconItemView_rightArrowSrc, R.drawable.l_right_arrow));
		ta.recycle();
		// The superclass attributes are applied after this class has configured its own parts.
		super.applyAttributes(attrs);
	}

	@Override
	protected ViewGroup initViews(ViewGroup container) {
		// The superclass provides the container; a null container stops all setup, and every part
		// field stays null.
		ViewGroup parent = super.initViews(container);
		if (parent == null)
			return null;
		LayoutInflater.from(getContext()).inflate(R.layout.l_rowitemview, parent);
		leftIcon = (ImageView) findViewById(R.id.left_icon);
		leftTextContainer = (ViewGroup) findViewById(R.id.left_text_container);
		leftTextContainer.setClickable(true);
		verticalLine = (LineShape) findViewById(R.id.right_line);
		rightText = (TextView) findViewById(R.id.right_text);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
		rightArrow = (ImageView) findViewById(R.id.right_arrow);
		
		leftIcon.setOnClickListener(this);
		leftTextContainer.setOnClickListener(this);
		rightText.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		
		// Returns the left container rather than parent, so a subclass such as FromToInfoItemView
		// inflates into that slot.
		return leftTextContainer;
	}

	/**
	 * Told which part of the row was tapped; view is the whole row.
	 */
	public interface OnClickItemListener {
		/**
		 * The type is Unknown when the tapped view is none of the registered parts.
		 */
		void onClickItem(View view, ItemType type);
	}

	public enum ItemType {
		Unknown, LeftIcon, LeftContent, RightText, RightIcon, RightArrow
	}
}
