/*
 * A LinearLayout that, on each size change after the first layout, compares its new height with
 * the old one. It checks whether the height shrank or grew by more than keyboardThreshold pixels,
 * and only does so while keyboardListener is set.
 */
package com.fenvetix.platform.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SoftKeyBoardSatusView extends LinearLayout {
    /**
     * Measured in pixels; for example, going from a height of 1920 to 1100 gives a diff of -820,
     * which passes the shrink check.
     */
    private final int keyboardThreshold = 100;
    SoftkeyBoardListener keyboardListener;

    public SoftKeyBoardSatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width or height of zero means this is the first layout pass, so there is no earlier
        // size to compare against.
        if (oldw == 0 || oldh == 0)
            return;
        if (keyboardListener != null) {
            if (oldw != 0) {// 不是第一次触发。
                int diff = (h - oldh);
                if (diff < -keyboardThreshold) {
                    Math.abs(diff);// 键盘大小（结果未使用）
                }
            }
            if (oldw != 0) {
                int diff = (h - oldh);
                if (diff > keyboardThreshold) {
                    Math.abs(diff);// 键盘大小（结果未使用）
                }
            }
        }
    }

    public interface SoftkeyBoardListener {

    }
}
