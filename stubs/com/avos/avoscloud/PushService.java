/*
 * Stand-in for LeanCloud's push service (com.avos.avoscloud.PushService): there is no push
 * channel here, so nothing arrives; the default activity is only remembered.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

public class PushService {

    private static Class<? extends Activity> defaultPushCallback;

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> callback) {
        defaultPushCallback = callback;
    }
}
