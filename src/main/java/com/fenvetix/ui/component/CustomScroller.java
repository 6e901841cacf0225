/*
 * Interpolates a horizontal scroll linearly over time. startScroll records the start, the delta
 * and the clock. Each computeScrollOffset call sets the position to start plus delta times
 * elapsed/300ms; once 300ms have passed it lands on the end, marks the scroll finished and returns
 * false on later calls.
 */
package com.fenvetix.ui.component;

import android.os.SystemClock;

public class CustomScroller {
    
    private int duration = 300;
    
    private int startX;

    private boolean finished;

    private int startY;
    
    private int deltaX;

    private int deltaY;

    private long startTime;

    private long currX;

    private long currY;
    
    public final void startScroll(int startX, int deltaX) {
        this.startX = startX;
        this.startY = 0;
        this.deltaX = deltaX;
        this.deltaY = 0;
        this.startTime = SystemClock.uptimeMillis();
        this.finished = false;
    }

    public final boolean computeScrollOffset() {
        if (this.finished) {
            return false;
        } else {
            long timePassed = SystemClock.uptimeMillis() - this.startTime;
            if (timePassed < duration) {
                // The multiply is done in long math before dividing. Example: startX 0, deltaX 720
                // and 150ms elapsed give 720 * 150 / 300 = 360.
                this.currX = (long)(this.startX + this.deltaX * timePassed / duration);
                this.currY = (long)(this.startY + this.deltaY * timePassed / duration);
            } else {
                this.currX = (long)(this.startX + this.deltaX);
                this.currY = (long)(this.startY + this.deltaY);
                this.finished = true;
            }
            return true;
        }
    }
    
    public final long getCurrX() {
        return this.currX;
    }
    
}
