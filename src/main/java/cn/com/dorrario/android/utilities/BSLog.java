package cn.com.dorrario.android.utilities;

import android.util.Log;

/**
 * 日志：i/d 仅在调试模式输出，w/e 总是输出
 */
public class BSLog {
    private static final String TAG = "BSLog";
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
