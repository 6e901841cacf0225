package com.galsanex.treefinancetools;

import android.util.Log;

public class LogUtil {

    public static boolean DEBUG = false;

    private static final String TAG = "GFDSDK";

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
