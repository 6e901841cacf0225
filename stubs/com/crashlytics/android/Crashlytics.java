/*
 * Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): no crash reporting service here;
 * the report keys are kept in memory only.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics extends Kit {

    private static final Map<String, String> keys = new ConcurrentHashMap<String, String>();

    public static void setString(String key, String value) {
        if (key != null) {
            keys.put(key, value == null ? "" : value);
        }
    }
}
