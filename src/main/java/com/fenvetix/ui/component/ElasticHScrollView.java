/*
 * Adds a rubber-band effect to a horizontal scroll view. When the single child is at either scroll
 * end, finger moves shift the child's layout directly by the move distance. On release, it
 * animates and snaps back to the bounds saved at the first edge move. onFinishInflate captures the
 * child, and onTouchEvent runs handleTouch before normal scrolling. The saved rectangle also
 * serves as the flag for a pending spring-back.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class ElasticHScrollView extends HorizontalScrollView {
	
	private View child;
    /**
     * Empty means no edge drag is pending; it is set on the first edge move and cleared after the
     * spring-back.
     */
    private Rect original = new Rect();  //记录回弹所需要的初始位置
    private float lastX;	//最后X坐标

	public ElasticHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ElasticHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * With no child at inflate time, child stays null and onTouchEvent skips the elastic handling.
	 */
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			child = getChildAt(0);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (child == null)
			return super.onTouchEvent(ev);
		handleTouch(ev);
		return super.onTouchEvent(ev);
	}
	
	/**
	 * 根据用户的滑动手势，触发移动或回弹动画
	 */
	private void handleTouch(MotionEvent ev) {
		int action = ev.getAction();
		switch(action){
			case MotionEvent.ACTION_DOWN:
				//记录手指按下的位置
				lastX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				//手指移动的时，就相对的移动的图层
				float dx = lastX - ev.getX();
				int scrollDeltaX = (int)dx;
				lastX = ev.getX();
				// Example: lastX 200 and a new x of 230 give scrollDeltaX -30, which shifts the
				// child 30 pixels right.
				if (isAtScrollEdge()) {
					if (original.isEmpty()) {
						original.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
					}
					//边缘滑动也要动画效果.
                    child.layout(child.getLeft() - scrollDeltaX, child.getTop(), child.getRight() - scrollDeltaX, child.getBottom());
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				//离开屏幕是图层恢复初始位置
				if (hasSavedRect()) {
					animateBack();
				}
				break;
		}
	}
	
	/**
	 * 回弹动画
	 */
	private void animateBack() {
		TranslateAnimation anim = new TranslateAnimation(child.getLeft(), original.left, 0, 0);
		anim.setDuration(50);
		child.startAnimation(anim);
		
		//回弹后，因为使用的移动，所以界面上并没有回到初始位置，所以还需要更新下UI绘图位置
		child.layout(original.left, original.top, original.right, original.bottom);
        original.setEmpty();
	}
	
	/**
	 * 是否匹初始位置还有一段距离
	 */
	private boolean hasSavedRect() {
		return (!original.isEmpty());
	}
	
	/**
	 * 在有滚动条且滚动条处于两端的时候,触发回弹
	 */
	private boolean isAtScrollEdge(){
		// Scroll range is the child's width beyond the viewport; scrollX of 0 or of this range
		// means an end is reached.
		int hScrollWidth = child.getMeasuredWidth() - getWidth();;
		int scrollX = getScrollX();
		return (scrollX == 0 || scrollX == hScrollWidth);
	}

}
