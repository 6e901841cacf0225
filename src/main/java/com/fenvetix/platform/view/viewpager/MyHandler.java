/*
 * Runs each automatic page change: firstScrollFactor applies only to the scroll that
 * scrollToNextItem starts, then secondScrollFactor is set, and the next tick is queued after
 * interval plus that scroll's scaled duration.
 */
package com.fenvetix.platform.view.viewpager;

import android.os.Handler;
import android.os.Message;

class MyHandler extends Handler {
    final AutoScrollViewPager pager;

    MyHandler(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                this.pager.scroller.setDurationScale(this.pager.firstScrollFactor);
                this.pager.scrollToNextItem();
                this.pager.scroller.setDurationScale(this.pager.secondScrollFactor);
                this.pager.scheduleScroll(this.pager.interval + this.pager.scroller.getDuration());
        }
    }
}
