/*
 * Advances a ViewPager on a timer and lets the speed of those page changes be scaled. Construction
 * swaps the pager's private scroller for a CustomDurationScroller by reflection and creates a
 * MyHandler. startAutoScroll queues message 0, and each time it fires the handler scales the
 * scroller, calls scrollToNextItem and queues the next one. Only scheduleScroll sends that
 * message, and it removes any pending one first, so at most one tick is queued. A touch pauses the
 * cycle while the finger is down, and detaching drops the pending tick but keeps the autoScrolling
 * flag, so reattaching resumes it.
 */
package com.fenvetix.platform.view.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {
    private static final int DEFAULT_SWIPE_INTERVAL = 6000;
    private Handler handler;
    long interval;
    private int direction;
    private boolean cycling;
    private boolean stopOnTouch;
    /**
     * 0 leaves edge touches to ViewPager. 1 jumps to the mirror page at an edge and keeps the
     * parent from intercepting. 2 lets the parent intercept at an edge.
     */
    private int touchState;
    private boolean smoothScroll;
    /**
     * Duration scale for the automatic page change; secondScrollFactor applies to every scroll
     * after it, including user swipes, until the next tick.
     */
    double firstScrollFactor;
    double secondScrollFactor;
    private boolean autoScrolling;
    private boolean resumeOnRelease;
    private float lastTouchX;
    private float downTouchX;
    CustomDurationScroller scroller;

    public AutoScrollViewPager(Context context) {
        super(context);
        this.interval = 1500L;
        this.direction = 1;
        this.cycling = true;
        this.stopOnTouch = true;
        this.touchState = 0;
        this.smoothScroll = true;
        this.firstScrollFactor = 1.0D;
        this.secondScrollFactor = 1.0D;
        this.autoScrolling = false;
        this.resumeOnRelease = false;
        this.lastTouchX = 0.0F;
        this.downTouchX = 0.0F;
        this.scroller = null;
        // init() comes after the field defaults because the scroller = null line would otherwise
        // overwrite the scroller it installs.
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.interval = 1500L;
        this.direction = 1;
        this.cycling = true;
        this.stopOnTouch = true;
        this.touchState = 0;
        this.smoothScroll = true;
        this.firstScrollFactor = 1.0D;
        this.secondScrollFactor = 1.0D;
        this.autoScrolling = false;
        this.resumeOnRelease = false;
        this.lastTouchX = 0.0F;
        this.downTouchX = 0.0F;
        this.scroller = null;
        init();
    }

    private void init() {
        this.handler = new MyHandler(this);
        replaceScroller();
    }

    private void scheduleNextScroll() {
        this.autoScrolling = true;
        // The last scroll's duration, already scaled, is divided by firstScrollFactor and
        // multiplied by secondScrollFactor; with interval 1500, a 400 ms duration and factors 2.0
        // and 1.0, the delay is 1500 + 400 / 2.0 * 1.0 = 1700 ms.
        long l = (long) (this.interval + this.scroller.getDuration() / this.firstScrollFactor * this.secondScrollFactor);
        scheduleScroll(l);
    }

    public final void startAutoScroll() {
        this.autoScrolling = true;
        // The first automatic change waits 6000 ms, whatever interval holds.
        scheduleScroll(DEFAULT_SWIPE_INTERVAL);
    }

    public final void stopAutoScroll() {
        this.autoScrolling = false;
        this.handler.removeMessages(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a cycle that was running when the view was detached, unless a tick is already
        // queued.
        if (this.autoScrolling && !this.handler.hasMessages(0)) {
            scheduleNextScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        this.handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    final void scheduleScroll(long delay) {
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, delay);
    }

    /**
     * Reads ViewPager's private fields mScroller and sInterpolator so the replacement keeps the
     * stock interpolator; any reflection failure is printed and the stock scroller stays in place.
     */
    private void replaceScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            this.scroller = new CustomDurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void scrollToNextItem() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        int count = adapter != null ? adapter.getCount() : 0;
        if (count <= 1) {
            return;
        }
        // direction 0 moves backward; any other value moves forward.
        if (this.direction == 0) {
            currentItem--;
        } else {
            currentItem++;
        }

        // Past either end the pager wraps only when cycling is on, and then uses smoothScroll;
        // e.g. count 5 moving forward from item 4 gives 5, which becomes item 0. A step inside the
        // range always scrolls smoothly.
        if (currentItem < 0) {
            if (!this.cycling) {
                return;
            }
            currentItem = count - 1;
            setCurrentItem(currentItem, this.smoothScroll);
            return;
        }

        if (currentItem == count) {
            if (!this.cycling) {
                return;
            }
            currentItem = 0;
            setCurrentItem(currentItem, this.smoothScroll);
        } else {
            setCurrentItem(currentItem, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        // A finger going down during auto-scrolling pauses it and marks it to resume; lifting or
        // cancelling restarts it with the full delay from scheduleNextScroll.
        if (this.stopOnTouch) {
            if ((action == MotionEvent.ACTION_DOWN) && (this.autoScrolling)) {
                this.resumeOnRelease = true;
                stopAutoScroll();
            } else if (((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL)) && (this.resumeOnRelease)) {
                this.resumeOnRelease = false;
                scheduleNextScroll();
            }
        }

        if ((this.touchState != 2) && (this.touchState != 1)) {
            return super.dispatchTouchEvent(ev);
        }

        this.lastTouchX = ev.getX();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.downTouchX = this.lastTouchX;
        }

        int i = getCurrentItem();
        PagerAdapter adapter = getAdapter();
        int j = adapter == null ? 0 : adapter.getCount();

        // A drag right on the first page, or left on the last page, counts as an edge touch; e.g.
        // with 4 pages and item 0, mode 1 jumps to item 3.
        if (((i == 0) && (this.downTouchX <= this.lastTouchX)) || ((i == j - 1) && (this.downTouchX >= this.lastTouchX))) {
            if (this.touchState == 2) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                if (j > 1) {
                    setCurrentItem(j - i - 1, this.smoothScroll);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void setDefaultInterval() {
        this.interval = DEFAULT_SWIPE_INTERVAL;
    }

    public final void setDirectionForward() {
        this.direction = 1;
    }

}
