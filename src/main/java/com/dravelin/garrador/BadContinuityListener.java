/*
 * Called from GarraDorHelper.onFrame when a single-face frame reports BadContinuity.
 */
package com.dravelin.garrador;

public interface BadContinuityListener {
    /**
     * 连续性检测异常
     */
    void onBadContinuity();
}
