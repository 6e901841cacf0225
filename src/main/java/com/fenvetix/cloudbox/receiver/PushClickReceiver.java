/*
 * Receives push click broadcasts and posts the handling to a Handler instead of doing it inside
 * onReceive. The posted PushClickReceiver$DispatchPushTask dispatches the message and calls
 * reportClicked, which records a PUSH-2 statistics event.
 */
package com.fenvetix.cloudbox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.fenvetix.platform.statistic.StatisticManager;

import java.util.HashMap;

public class PushClickReceiver extends BroadcastReceiver
{
    private Handler handler;

    public PushClickReceiver()
    {
        // A Handler built with no arguments binds to the looper of the thread that constructs the
        // receiver.
        this.handler = new Handler();
    }

    static void reportClicked(String title){
        HashMap<String,String> params=new HashMap<>();
        params.put("id",title);
        StatisticManager.getInstance();
        StatisticManager.traceEventWithExtras("PUSH-2",params);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Posting defers the work until after onReceive returns, and runs it on the handler's
        // thread.
        this.handler.post(new PushClickReceiver$DispatchPushTask(this, intent, context));
    }
}
