/*
 * Pager adapter that maps a page index onto a data list. With isInfinite the count is 300 times
 * the data size, and getRealPosition wraps the index with a modulo. Each page it creates gets a
 * new holder view from holderCreator, tagged with its holder.
 */
package com.fenvetix.ui.banner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.ui.R;
import com.fenvetix.ui.banner.holder.CBViewHolderCreator;
import com.fenvetix.ui.banner.holder.Holder;
import com.fenvetix.ui.banner.view.CBLoopViewPager;

import java.util.List;

public class CBPageAdapter<T> extends PagerAdapter {
    private CBLoopViewPager viewPager;
    protected List<T> datas;
    protected CBViewHolderCreator holderCreator;
    private boolean isInfinite;


    /**
     * For example, 5 items and position 12 give 2; an empty list gives 0.
     */
    public final int getRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0)
            return 0;
        return position % realCount;
    }

    @Override
    public int getCount() {
        if (isInfinite) {
            // For example, 5 items report 1500 pages.
            return getRealCount() * 300;
        }
        return getRealCount();
    }

    public final int getRealCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so comparing identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View holderView = getHolderView(getRealPosition(position),container);
        container.addView(holderView);
        return holderView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * When the pager rests on the first or last page, this jumps without animation to the loop
     * start or end item that the pager reports, so paging can go on in both directions. It does
     * nothing while viewPager is null, and an IllegalStateException from setCurrentItem is
     * ignored.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        if (viewPager == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            position = viewPager.getLoopStartItem();
        } else if (position == getCount() - 1) {
            position = viewPager.getLoopEndItem();
        }
        try {
            viewPager.setCurrentItem(position, false);
        } catch (IllegalStateException ignored) {
        }
    }

    private View getHolderView(final int position, ViewGroup container) {
        // A new holder and view are created on each call; nothing is reused.
        Holder holder = (Holder) holderCreator.createHolder();
        View view = holder.createView();
        view.setTag(R.id.cb_item_tag, holder);
        if (datas != null && !datas.isEmpty()) {
            // fails for a position outside the data
            datas.get(position);
        }
        return view;
    }
}
