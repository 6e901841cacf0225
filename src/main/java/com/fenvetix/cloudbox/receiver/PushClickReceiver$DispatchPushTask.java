/*
 * Deferred work for PushClickReceiver: it reads the clicked push from the intent, hands it to
 * PushMessageManager for dispatch, and then records a click through
 * PushClickReceiver.reportClicked.
 */
package com.fenvetix.cloudbox.receiver;

import android.content.Context;
import android.content.Intent;

import com.fenvetix.cloudbox.bean.PushMsgInfo;
import com.fenvetix.cloudbox.common.PushMessageManager;

class PushClickReceiver$DispatchPushTask
implements Runnable
{
final PushClickReceiver receiver;
final Intent intent;
final Context context;

PushClickReceiver$DispatchPushTask(PushClickReceiver receiver, Intent intent, Context context)
{
 this.receiver = receiver;
 this.intent = intent;
 this.context = context;
}

@Override
public void run()
{
 PushMsgInfo pushInfo = this.intent.getParcelableExtra("key_push_info");
 // An intent without the key_push_info extra is ignored, so nothing is dispatched or reported.
 if (pushInfo != null)
{
 PushMessageManager.getInstance().dispatchPush(this.context, pushInfo);
 // The message title is sent as the event's id value.
 PushClickReceiver.reportClicked(pushInfo.getTitle());
}
}
}
