/*
 * Makes a horizontal scroll view snap between pages one screen width wide when the finger lifts or
 * the gesture is cancelled. pageOffset records the scroll position of the current page and
 * currentPage its index; on each page turn both move by one screen width or one page in the same
 * direction. Each lift compares the scroll distance from pageOffset against a 200 px threshold.
 */
package com.fenvetix.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class PageScrollview extends HorizontalScrollView {
    /**
     * 当前页
     */
    private int currentPage;
    /**
     * 当前页偏移量
     */
    private int pageOffset;
    /**
     * 滑动阈值
     */
    private int swipeThreshold = 200;
    /**
     * 屏幕Width
     */
    private int screenWidth;
    /**
     * 屏幕Height
     */
    private int screenHeight;
    private OnPageChangeListener pageChangeListener;

    public PageScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics;
        // Page width is the full display width in pixels, read once here.
        metrics = context.getApplicationContext().getResources()
                .getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
    }

    /**
     * Positive when scrolled right of the current page's start, negative when left of it.
     */
    private int getScrollDistance() {
        return this.getScrollX() - this.pageOffset;
    }

    private void smoothScrollToOffset(int offset) {
        this.smoothScrollTo(offset + pageOffset, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // With a 1080 px screen and pageOffset 1080, lifting at scrollX 1350 gives 270, past
            // 200, so it animates to 2160 and advances the page; lifting at 1200 gives 120 and
            // springs back to 1080; lifting at 800 gives -280 and turns back to 0.
            int distance = getScrollDistance();
            if (distance > swipeThreshold) {
                smoothScrollToOffset(screenWidth);
                pageOffset += screenWidth;
                currentPage++;
                if (pageChangeListener != null) {

                }
            } else if (distance > 0) {
                smoothScrollToOffset(0);
            } else if (distance > -swipeThreshold) {
                smoothScrollToOffset(0);
            } else {
                smoothScrollToOffset(-screenWidth);
                pageOffset -= screenWidth;
                currentPage--;
            }

            // ACTION_UP and ACTION_CANCEL are consumed without calling super, so the base class
            // never flings after a lift.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnPageChangeListener {
    }
}
