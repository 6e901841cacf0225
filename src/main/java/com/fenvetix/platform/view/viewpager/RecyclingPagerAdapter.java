/*
 * Builds pager items through getView, passing a recycled view when the RecycleBin holds one, and
 * returns removed items to that bin.
 */
package com.fenvetix.platform.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter that recycles destroyed item views through a {@link RecycleBin}.
 *
 * <p>
 * Subclasses must implement {@link #getView}.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    private RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // Scrap storage is created here, before any item can be instantiated or destroyed.
        recycleBin.initScrapStorage();
    }

    @Override
    public void notifyDataSetChanged() {
        this.recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The scrap view may be null. Whatever getView returns is both the page view and the key
        // object that isViewFromObject compares by identity.
        final View view = getView(position, recycleBin.getScrapView(position), container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The view is stored under the position it left, so a later item at that position gets it
        // back first.
        this.recycleBin.addScrapView(view, position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
