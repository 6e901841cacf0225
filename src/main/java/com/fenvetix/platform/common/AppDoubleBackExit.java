package com.fenvetix.platform.common;

import android.app.Activity;
import android.widget.Toast;

/**
 * Back on a root screen: the first press shows a hint, a second press within 2 s leaves the app
 * (every activity is finished).
 */
public class AppDoubleBackExit {

    private static final long INTERVAL = 2000L;
    private static long lastBackTime = 0L;

    public static void exitOnDoubleBack(Activity activity) {
        long now = System.currentTimeMillis();
        if (now - lastBackTime < INTERVAL) {
            lastBackTime = 0L;
            activity.finish();
            ApplicationEx.getInstance().exitApp();
        } else {
            lastBackTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
