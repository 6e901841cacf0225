/*
 * Stand-in for LeanCloud's installation record (com.avos.avoscloud.AVInstallation): no server
 * here, so the record lives on the device. The installation id is generated once (32 hex digits)
 * and kept in the shared preferences "avoscloud_installation"; saving assigns the record's object
 * id once (24 hex digits, kept there too) and reports success on the main thread.
 */
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AVInstallation {

    private static final String PREFS_NAME = "avoscloud_installation";
    private static final String KEY_INSTALLATION_ID = "installationId";
    private static final String KEY_OBJECT_ID = "objectId";

    private static AVInstallation currentInstallation;

    private final SharedPreferences preferences;
    private String installationId;
    private String objectId;

    private AVInstallation(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        installationId = preferences.getString(KEY_INSTALLATION_ID, null);
        if (installationId == null) {
            installationId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_INSTALLATION_ID, installationId).apply();
        }
        objectId = preferences.getString(KEY_OBJECT_ID, null);
    }

    public static synchronized AVInstallation getCurrentInstallation() {
        if (currentInstallation == null) {
            currentInstallation = new AVInstallation(currentApplication());
        }
        return currentInstallation;
    }

    public String getInstallationId() {
        return installationId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void saveInBackground(final SaveCallback callback) {
        synchronized (this) {
            if (objectId == null) {
                objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                preferences.edit().putString(KEY_OBJECT_ID, objectId).apply();
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.done(null);
                }
            });
        }
    }

    /**
     * The SDK is never initialised with a context by the callers, so the running application is
     * looked up the way the framework keeps it.
     */
    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return (Context) application;
            }
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
        throw new IllegalStateException("no running application");
    }
}
