package com.fenvetix.ui.banner.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;

import com.fenvetix.ui.banner.adapter.CBPageAdapter;

/**
 * ViewPager for a looping banner. With a CBPageAdapter that repeats its data (more pages than
 * data items), the loop start and end items are pages in the middle of the range showing the
 * first and the last data item, so the pager can jump there from either edge without a visible
 * change. Without repetition they are simply the first and the last page.
 */
public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With 5 items repeated 300 times, this is page 750, which shows item 0.
     */
    public final int getLoopStartItem() {
        int realCount = getRealCount();
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= realCount) {
            return 0;
        }
        return adapter.getCount() / 2 / realCount * realCount;
    }

    /**
     * With 5 items repeated 300 times, this is page 749, which shows item 4.
     */
    public final int getLoopEndItem() {
        int realCount = getRealCount();
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= realCount) {
            return adapter == null ? 0 : Math.max(adapter.getCount() - 1, 0);
        }
        return getLoopStartItem() - 1;
    }

    private int getRealCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CBPageAdapter) {
            return ((CBPageAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }
}
