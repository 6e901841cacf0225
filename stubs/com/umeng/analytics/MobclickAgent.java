/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the service is not reachable
 * here, so page and event tracking are accepted and dropped.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    }
}
