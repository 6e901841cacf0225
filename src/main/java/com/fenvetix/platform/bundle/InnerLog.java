/*
 * Writes bundle upgrade errors to the Android log under one tag, only when the debug flag captured
 * at class load is true.
 */
package com.fenvetix.platform.bundle;

import android.util.Log;

import com.fenvetix.foundation.DebugConfig;

class InnerLog {

    private static String TAG = "BundleUpgrade";

    private static final boolean DEBUG = DebugConfig.DEBUG;

    public static void logError(String message) {
        if (DEBUG) {
            Log.e(TAG, message);
        }
    }

    public static void logError(String message, Throwable e) {
        if (DEBUG) {
            Log.e(TAG, message, e);
        }
    }
}
