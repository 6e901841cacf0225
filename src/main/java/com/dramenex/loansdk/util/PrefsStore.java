/*
 * Reads and writes settings in a private SharedPreferences file named LoanSdk. Every method opens
 * the file into one static field on first use, so all later calls share that instance. Writes use
 * commit, which blocks until the value is written to disk. resetPreferences sets a fixed group of
 * keys back to false, zero or removed.
 */
package com.dramenex.loansdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private static String PREFS_NAME = "LoanSdk";

    private static SharedPreferences prefs;

    public static Boolean getBoolean(Context context, String key) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        // A missing key reads as false.
        return prefs.getBoolean(key, false);
    }

    public static void resetPreferences(Context context) {
        // Passing null to putString removes the key, so later getString calls return their
        // default.
        putBoolean2(context, "ISINIT", false);
        putString2(context, "ACCESS_TOKEN", null);
        putString2(context, "ACCESS_KEY_ID", null);
        putBoolean2(context, "ISSHOWLOG", false);
        putInt2(context, "HEADERBGCOLOR", 0);
        putString2(context, "SIGN", null);
        putString2(context, "PHONENUMBER", null);
        putString2(context, "USER_ID", null);
    }

    public static void putInt2(Context context, String key, int iVal) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Each put opens its own editor and commits it alone, so resetPreferences writes to disk
        // eight times.
        prefs.edit().putInt(key, iVal).commit();
    }

    public static void putString2(Context context, String key, String strVal) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, strVal).commit();
    }

    public static void putBoolean2(Context context, String key, boolean boolVal) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(key, boolVal).commit();
    }

    public static int getInt(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        // A missing key reads as 0, the same value resetPreferences stores for HEADERBGCOLOR.
        return prefs.getInt(key, 0);
    }

    public static String getString(Context context, String key, String defaultValue) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultValue);
    }
}
