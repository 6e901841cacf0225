/*
 * Declares a receiver for one UI notification action; its onReceive body is empty, so a matched
 * broadcast has no effect here.
 */
package com.fenvetix.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class NotifyUIReceiver extends BroadcastReceiver {

    public static IntentFilter createNotifyFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notify_ui_message");
        return intentFilter;

    }

    @Override
    public void onReceive(Context context, Intent receive) {
    }
}
