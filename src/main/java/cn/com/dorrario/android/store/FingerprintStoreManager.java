package cn.com.dorrario.android.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的指纹记录 "finger#expTime#sdkVersion#traceId"
 */
public class FingerprintStoreManager {
    private static final String PREFS_NAME = "bs_fingerprint";
    private static final String PREF_KEY = "dfp";

    public static String load(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_KEY, null);
    }

    public static void save(Context context, String finger, long expTime, String sdkVersion, String traceId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(PREF_KEY, finger + "#" + expTime + "#" + sdkVersion + "#" + traceId).commit();
    }

    public static void remove(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(PREF_KEY).commit();
    }
}
