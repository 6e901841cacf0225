/*
 * Stand-in for the device-fingerprint SDK (com.upload.device.DeviceCollector): the vendor's
 * collection service is not reachable here, so nothing is collected or sent. init gives the
 * device an id, generated once (32 hex digits) and kept in the shared preferences
 * "upload_device"; getDeviceId returns it, or "" before init.
 */
package com.upload.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceCollector {

    private static final String PREFS_NAME = "upload_device";
    private static final String KEY_DEVICE_ID = "deviceId";

    private static ReportListener reportListener;
    private static final List<StatusListener> statusListeners = new ArrayList<StatusListener>();
    private static SdkConfig config;
    private static String deviceId = "";

    public static synchronized void setReportListener(ReportListener listener) {
        reportListener = listener;
    }

    public static synchronized void addCallback(StatusListener listener) {
        if (listener != null) {
            statusListeners.add(listener);
        }
    }

    public static synchronized void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY_DEVICE_ID, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_DEVICE_ID, stored).apply();
        }
        deviceId = stored;
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }
}
