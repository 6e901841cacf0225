/*
 * A Scroller that scales every scroll by durationScale; a 250 ms request with scale 2.0 runs 500
 * ms, and the int cast drops any fraction.
 */
package com.fenvetix.platform.view.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {
    private double durationScale = 1.0D;

    public CustomDurationScroller(Context context, Interpolator interpolatorPara) {
        super(context, interpolatorPara);
    }

    public final void setDurationScale(double scale) {
        this.durationScale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * this.durationScale));
    }
}
