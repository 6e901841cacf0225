/*
 * A horizontal scroll view that snaps so that the view's center lands on the center of the page
 * under it. On finger release it computes a snap position and queues a message, and the handler
 * smooth-scrolls to that position. A fling is replaced by a decelerating Scroller animation whose
 * distance grows with the square of the velocity, adjusted to land on a page center, and
 * computeScroll advances it each frame. Pages are the children of the single child, which must be
 * a ViewGroup.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

public class CustomHorizontalScrollView extends HorizontalScrollView implements Handler.Callback {

    private static final int MSG_CALLBACK = 0;
    private static final int MSG_ADJUST = 2;

    private Scroller scroller;
    private Handler handler;
    private ScrollType scrollType = ScrollType.IDLE;

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }

    /**
     * -1 means no snap is pending. The MSG_ADJUST handler acts only on a value of 0 or more and
     * then resets it.
     */
    private int snapTarget = -1;
    private int pageIndex = -1;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public interface ScrollViewListener {

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.TOUCH_SCROLL;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollType = ScrollType.IDLE;
                // curScrollX is the content x under the view's center. Example: width 400 and
                // scrollX 300 give 500; a page at left 450 with width 200 has its center at 550,
                // so snapTarget = 300 + 550 - 500 = 350.
                int curScrollX = getScrollX() + getWidth() / 2;
                snapTarget = getScrollX() + getSnapOffset(curScrollX) - curScrollX;
                if (snapTarget < 0) snapTarget = 0;
                // The message is handled after this event returns, which is after
                // super.onTouchEvent below has had a chance to start a fling.
                handler.sendEmptyMessage(MSG_ADJUST);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Message msg = new Message();
        msg.what = MSG_CALLBACK;
        msg.arg1 = l;
        handler.sendMessage(msg);
    }

    @Override
    public void fling(int velocityX) {
        final int X_ACC = 500;
        final int V_AVERAGEamp = 3000;
        int curScrollX = getScrollX();
        // The square drops the sign, so the sign is applied again. Velocity 3000 gives 500px, and
        // 6000 gives 2000px.
        float vPercent = velocityX / ((float) V_AVERAGEamp);
        int distance = (int) (X_ACC * vPercent * vPercent) * (velocityX > 0 ? 1 : -1);

        int maxDistance = 0;
        View child = getChildAt(0);
        if (child != null) {
            int childWidth = child.getWidth();
            int viewWidth = getWidth();
            // The largest scroll x, i.e. how far the child extends past the view. Only the upper
            // end is clamped below.
            maxDistance = childWidth > viewWidth ? childWidth - viewWidth : 0;
        }

        if (maxDistance < curScrollX + distance) {
            distance = maxDistance - curScrollX;
        }

        curScrollX = curScrollX + distance + getWidth() / 2;
        // Applies the same page-center adjustment as a touch release, using the point where the
        // fling would land.
        distance = distance + getSnapOffset(curScrollX) - curScrollX;

        scroller.startScroll(getScrollX(), 0, distance, 0);
        // On release, onTouchEvent queues MSG_ADJUST before the superclass calls fling. Clearing
        // the target here makes that queued message do nothing, so it does not fight this
        // animation.
        snapTarget = -1;
        postInvalidate();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CALLBACK:
                if (scrollListener != null) {
                }
                break;
            case MSG_ADJUST:
                if (snapTarget >= 0) {
                    smoothScrollTo(snapTarget, getScrollY());
                    snapTarget = -1;
                }
                break;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // While the Scroller animation runs, it drives the position; afterwards, the superclass's
        // own scrolling takes over.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else {
            super.computeScroll();
        }
    }

    private int getSnapOffset(int xOff) {
        ViewGroup child = (ViewGroup) getChildAt(0);
        int count = child.getChildCount();
        for (int i = 0; i < count; i++) {
            View subChild = child.getChildAt(i);
            int left = subChild.getLeft();
            int width = subChild.getWidth();
            // Bounds are inclusive, so an x on a shared edge matches the earlier page. If no page
            // contains xOff, it is returned unchanged, which makes the snap adjustment zero.
            if (xOff >= left && xOff <= left + width) {
                pageIndex = i;
                return left + width / 2;
            }
        }
        return xOff;
    }

    private void initScroller() {
        scroller = new Scroller(getContext(), new DecelerateInterpolator());
        handler = new Handler(this);
    }

    private ScrollViewListener scrollListener;

}
