/*
 * A ViewGroup that lays its children side by side, each a full view width wide, and pages between
 * them with a CustomScroller. A GestureDetector fed by both the intercept and touch handlers drags
 * the content with the finger, and on a fling it moves currentPage by one. If no fling happened,
 * the release position decides the page by how far the finger moved. moveToPage clamps the index
 * and starts the animation, computeScroll advances it each frame, and once the animation is
 * finished the listener is told about a page not yet reported.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CustomViewPager extends ViewGroup {

    private Context context;

    private CustomScroller scroller;

    /**
     * Guards only the finger drag and the fling's moveToPage call. Release and cancel handling
     * still call moveToPage.
     */
    boolean scrollable = true;

    private GestureDetector gestureDetector;

    private OnPageChangeLister pageChangeListener;

    /**
     * 最后提醒过的页面信息
     */
    private int lastNotifiedPage = 0;

    int currentPage = 0;
    
    /**
     * Set by onFling, then read and cleared on ACTION_UP or ACTION_CANCEL, so the release logic
     * skips its own page choice when a fling already chose one.
     */
    boolean flingHandled;

    public interface OnPageChangeLister {
        void onPageSelected(final int page);
    }

    /**
     * 设置页面切换事件监听器
     * @param pageChangeLister
     */
    public final void setOnPageChangeListener(OnPageChangeLister pageChangeLister){
        this.pageChangeListener = pageChangeLister;
    }

    private void init() {
        
        scroller = new CustomScroller();
        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
            
            @Override
            public void onShowPress(MotionEvent e) {
            }
            
            /**
             * 滚动
             */
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scrollable) {
                    // distanceX is the previous x minus the current x, so dragging the finger left
                    // gives a positive value and scrolls toward later pages.
                    scrollBy((int)distanceX, 0);
                }
                return false;
            }
            
            @Override
            public void onLongPress(MotionEvent e) {
                
            }
            
            /**
             * 手指滑动
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            	flingHandled = true;
                float x1 = e1.getX();
                float x2 = e2.getX();
                Log.e("onFling", "startX " + x1);
                Log.e("onFling", "endX "+ x2);
                // Positive velocity means the finger moved right, which goes to the previous page.
                // Both steps stop at the first and last child.
                if (velocityX > 0 && currentPage > 0) {
                    currentPage --;
                    Log.e("onFling", "currId --");
                } else if (velocityX < 0 && currentPage < (getChildCount() - 1)) {
                    currentPage ++;
                    Log.e("onFling", "currId ++");
                }
                if (scrollable){
                	moveToPage(currentPage);
                }
                return false;
            }
            
            @Override
            public boolean onDown(MotionEvent e) {
            	return false;
            }
        });
    }
    /**
     * 可选择到某个页面
     * @param index
     */
    public final void setCurrentItem(int index) {
        this.currentPage = index;
        moveToPage(this.currentPage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with this view's own specs, so each page gets the full size.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int i = 0;
        for (i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans i*w to (i+1)*w, so page i is fully shown when scrollX equals i*w, the
            // value moveToPage scrolls to.
            child.layout(0 + i * getWidth(), 0, getWidth() + i * getWidth(), getHeight());
        }
    }

    private int interceptDownX = 0;
    private int interceptDownY = 0;
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Once interception starts, onTouchEvent receives only the later events. The down
                // event is fed to the detector here, and touchDownX is set here, so onScroll,
                // onFling and the release check still have the starting point.
                gestureDetector.onTouchEvent(ev);
                interceptDownX = (int) ev.getX();
                touchDownX = (int) ev.getX();
                interceptDownY = (int) ev.getY();
                break;
                
            case MotionEvent.ACTION_MOVE:
                int diffX = (int) Math.abs(ev.getX() - interceptDownX);
                int diffY = (int) Math.abs(ev.getY() - interceptDownY);
                // Takes over only when horizontal movement beats vertical movement and exceeds
                // 20px, so taps and vertical gestures still reach the children.
                if (diffX > diffY && diffX > 20) {
                    return true;
                }
                break;

            default:
                break;
        }
        return false;
    }

    private int touchDownX;
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
        	touchDownX = (int) event.getX();
        	break;
        }

        case MotionEvent.ACTION_UP: {
            // 如果onFling中没有触发滚动事件，则根据距离进行单击判断
            if (!flingHandled) {
            	int id = 0;
	            // With width 720 the threshold is 310px. Moving right by more than that goes back
	            // one page (not below 0), moving left by more goes forward (moveToPage clamps the
	            // upper end), and anything shorter returns to the current page.
	            if (event.getX() - touchDownX > getWidth()/2-50) {//向右滑动
	            	id = currentPage - 1;
	            	if (id <= 0) {
	            		id = 0;
	            	}
	            } else if (touchDownX - event.getX() > getWidth()/2-50) {//向左滑动
	            	id = currentPage + 1;
	            } else {
	            	id = currentPage;
	            }
	            moveToPage(id);
            }
            // Cleared for the next gesture.
            flingHandled = false;
            break;
        }

        case MotionEvent.ACTION_CANCEL: {
            moveToPage(currentPage);
            flingHandled = false;
            break;
        }

        }
        
        // Consumes every event so the rest of the gesture keeps reaching this view.
        return true;
    }

    final void moveToPage(int index) {
        // Clamps both ends. With no children, the second line sets currentPage to -1.
        currentPage = index >= 0 ? index : 0;
        currentPage = currentPage > getChildCount() - 1 ? getChildCount() - 1 : currentPage;
        // Distance from the current scroll to the page's left edge. Example: page 2, width 720 and
        // scrollX 1000 give 1440 - 1000 = 440.
        int distance = currentPage * getWidth() - getScrollX();
        Log.e("CustomViewPager", "moveToDest distanceX "+distance );
        Log.e("CustomViewPager", "moveToDest getScrollX() "+getScrollX() );
        scroller.startScroll(getScrollX(), distance);
        // Invalidating leads to computeScroll on the next draw, which starts stepping the
        // animation.
        invalidate();
    }
    
    /**
     * 滑动效果的监听器 
     */
    @Override
    public void computeScroll() {
        // 如果没有滑动完成，则调用scrollTo()进行滑动，并刷新view
        if (scroller.computeScrollOffset()) {
        	int currX = (int) scroller.getCurrX();
            scrollTo(currX, 0);
            invalidate();
            Log.e("CustomViewPager", "computeScroll currX "+currX);
        } else {
            // 如果滑动完成，则是页面切换功能
            if (lastNotifiedPage != currentPage && pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPage);
                lastNotifiedPage = currentPage;
            }
            Log.e("CustomViewPager", "computeScroll else is on");
        }
    }
    
    public CustomViewPager(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        init();
    }

}
