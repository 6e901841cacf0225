/*
 * Called from GarraDorHelper.onFrame when a single-face frame reports BadColor.
 */
package com.dravelin.garrador;

public interface BadColorListener {
    /**
     * 检测图像异常
     */
    void onBadColor();
}
