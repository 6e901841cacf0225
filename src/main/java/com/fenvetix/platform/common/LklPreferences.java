/*
 * Singleton wrapper over the app's default SharedPreferences that uses one shared Editor. Each put
 * or remove calls commit(), which writes synchronously, so the value is saved when the method
 * returns. A missing key gives a fixed default: "" for strings, false for booleans and 0 for
 * numbers.
 */
package com.fenvetix.platform.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenvetix.foundation.LibApplicationEx;

public class LklPreferences {
    private static LklPreferences instance;
    /**
     * The field initializers run when the instance is built, so LibApplicationEx must already
     * exist at the first getInstance call.
     */
    private SharedPreferences preferences = PreferenceManager
            .getDefaultSharedPreferences(LibApplicationEx.getInstance());
    /**
     * A single editor is reused, so each commit also writes any edits still pending on it.
     */
    private SharedPreferences.Editor editor = preferences.edit();

    private LklPreferences() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static LklPreferences getInstance() {
        if (null == instance)
            instance = new LklPreferences();
        return instance;
    }

    public final void removeKey(String key) {
        editor.remove(key);
        editor.commit();
    }

    public final void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public final void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public final void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public final void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public final void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * A missing key returns "", which looks the same as a stored empty string. getStringOrDefault
     * with a null default can tell the two apart.
     */
    public final String getString(String key) {
        return preferences.getString(key, "");
    }

    public final String getStringOrDefault(String key, String def) {
        return preferences.getString(key, def);
    }

    public final boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Behaves the same as getBoolean.
     */
    public final boolean getBooleanFlag(String key) {
        return preferences.getBoolean(key, false);
    }

    public final int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Behaves the same as getInt.
     */
    public final int getIntValue(String key) {
        return preferences.getInt(key, 0);
    }

    public final float getFloat(String key) {
        return preferences.getFloat(key, 0F);
    }

    public final long getLong(String key) {
        return preferences.getLong(key, 0L);
    }
}
