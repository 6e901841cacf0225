package com.fenvetix.ui.permisson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;

/**
 * Runtime permission checks and requests from any context. A request whose permissions are all
 * held is answered at once; otherwise PermissionActivity asks the user and answers the listener.
 */
public class PermissionsUtil {

    /**
     * Explanation shown before the system prompt: title, message and the two button texts.
     */
    public static class TipInfo implements java.io.Serializable {
        final String title;
        final String content;
        final String cancel;
        final String ensure;

        public TipInfo(String title, String content, String cancel, String ensure) {
            this.title = title;
            this.content = content;
            this.cancel = cancel;
            this.ensure = ensure;
        }
    }

    static final String EXTRA_KEY = "permission_key";
    static final String EXTRA_PERMISSIONS = "permission_permissions";
    static final String EXTRA_TIP = "permission_tip";

    /**
     * Listeners waiting for PermissionActivity, by request key.
     */
    private static final HashMap<String, PermissionListener> listeners = new HashMap<String, PermissionListener>();

    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Context context, PermissionListener listener, String[] permissions) {
        requestPermissions(context, listener, permissions, null);
    }

    public static void requestPermissions(Context context, PermissionListener listener, String[] permissions, TipInfo tipInfo) {
        if (listener == null) {
            return;
        }
        if (hasPermissions(context, permissions)) {
            listener.onPermissionGranted();
            return;
        }
        String key = String.valueOf(System.nanoTime());
        synchronized (listeners) {
            listeners.put(key, listener);
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_TIP, tipInfo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static PermissionListener takeListener(String key) {
        synchronized (listeners) {
            return listeners.remove(key);
        }
    }

    /**
     * Opens this app's page in the system settings, where permissions can be changed.
     */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
