/*
 * Scroller that ignores the requested duration and animates every scroll over a fixed 800 ms, or
 * instantly when noDuration is set.
 */
package com.fenvetix.ui.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * ViewPager 滚动速度控制器
 */
public class ViewPagerScroller extends Scroller {
    private int duration = 800;
    private boolean noDuration;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Both overloads discard the duration argument.
        super.startScroll(startX, startY, dx, dy,noDuration?0:this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy,noDuration?0:duration);
    }
}
