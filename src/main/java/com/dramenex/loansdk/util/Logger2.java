/*
 * Writes messages at error level under the tag LoanSDK, but only while the static debugEnabled
 * flag is set.
 */
package com.dramenex.loansdk.util;

import android.util.Log;

public class Logger2 {

    public static boolean debugEnabled;

    public static void log(String message) {
        if (debugEnabled) {
            Log.e("LoanSDK", message);
        }
    }
}
