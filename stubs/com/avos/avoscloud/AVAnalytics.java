/*
 * Stand-in for LeanCloud's analytics (com.avos.avoscloud.AVAnalytics): the service is not
 * reachable here, so page and event tracking are accepted and dropped.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class AVAnalytics {

    public static void trackAppOpened(Intent intent) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }
}
