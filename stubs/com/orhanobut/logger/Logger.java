/*
 * Stand-in for orhanobut Logger (com.orhanobut.logger.Logger), handing on to android.util.Log.
 * a(String) (the tree's shortened name) logs the message at debug level under the tag
 * "PRETTY_LOGGER", line by line, cutting lines longer than Log's 4000-character limit.
 */
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {

    private static final String TAG = "PRETTY_LOGGER";
    private static final int CHUNK_SIZE = 4000;

    private Logger() {
    }

    public static void a(String message) {
        if (message == null) {
            message = "null";
        }
        for (String line : message.split("\n")) {
            int start = 0;
            do {
                Log.d(TAG, line.substring(start, Math.min(line.length(), start + CHUNK_SIZE)));
                start += CHUNK_SIZE;
            } while (start < line.length());
        }
    }
}
