/*
 * Handles push broadcasts that carry a JSON payload. It checks the action, parses the data, stores
 * the message through PushDao, passes it to PushMessageManager to save and notify, and records a
 * PUSH-1 statistics event with the message id.
 */
package com.fenvetix.cloudbox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvetix.cloudbox.common.PushMessageManager;
import com.fenvetix.cloudbox.dao.PushDao;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.statistic.StatisticManager;

import java.util.HashMap;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver
{
    private static void reportReceived(String pushId){
        HashMap<String,String> params=new HashMap<>();
        params.put("id",pushId);
        StatisticManager.getInstance();
        StatisticManager.traceEventWithExtras("PUSH-1",params);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        intent.getStringExtra("com.avos.avoscloud.Channel");
        String data = intent.getStringExtra("com.avos.avoscloud.Data");
        // Both the action and the data extra must be non-empty; otherwise the broadcast is
        // ignored.
        if ((StringUtil.isEmpty(action)) || (StringUtil.isEmpty(data)))
            return;
        // Only this action is handled; any other non-empty action does nothing.
        if ("com.fenvetix.cloudbox.action.avospush".equals(action))
            try
            {
                // The steps run in order and any exception ends processing silently. Malformed
                // JSON stores nothing, while a failure in saveAndNotify leaves the row inserted
                // but no event recorded.
                JSONObject pushJson = new JSONObject(data);
                PushDao.getInstance().insertPush(pushJson);
                PushMessageManager.getInstance().saveAndNotify(context, pushJson);
                reportReceived(pushJson.optString("id"));
                return;
            }
            catch (Exception e)
            {
                return;
            }
    }
}
