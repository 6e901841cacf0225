package com.fenvetix.platform.utils;

/**
 * Guards against repeated taps and refreshes.
 */
public class ButtonUtil {

    private static long lastClickTime;
    private static long lastRefreshTime;

    /**
     * True when called again within 800 ms of the last accepted call.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 800L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * True when called again within 5 s of the last accepted refresh.
     */
    public static synchronized boolean isFastRefresh() {
        long now = System.currentTimeMillis();
        if (now - lastRefreshTime < 5000L) {
            return true;
        }
        lastRefreshTime = now;
        return false;
    }
}
