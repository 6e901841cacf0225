package cn.com.dorrario.android.udid;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * 应用内持久的设备标识：首次同步时随机生成64位十六进制串并保存
 */
public class OpenUDID_manager {
    private static final String PREFS_NAME = "openudid_prefs";
    private static final String PREF_KEY = "openudid";
    private static String openUDID = null;

    public static synchronized void sync(Context context) {
        if (openUDID != null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(PREF_KEY, null);
        if (stored == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            stored = sb.toString();
            prefs.edit().putString(PREF_KEY, stored).commit();
        }
        openUDID = stored;
    }

    public static String getOpenUDID() {
        return openUDID;
    }

    public static boolean isInitialized() {
        return openUDID != null;
    }
}
