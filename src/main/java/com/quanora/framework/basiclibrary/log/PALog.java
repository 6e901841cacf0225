package com.quanora.framework.basiclibrary.log;

import android.util.Log;

public class PALog {

    public static boolean DEBUG = false;

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}
