package com.fenvetix.cloudbox.activity.home.homerequest;

import android.content.Intent;

import com.fenvetix.cloudbox.activity.HomeActivity;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.net.LKLResponse;

/**
 * 未读消息检查
 * Asks the server how many messages the user has not read. When there are any, the
 * "notify_ui_message" broadcast tells HomeActivity to badge the user tab.
 */
public class MessageCheckRequest {

    private MessageCheckRequest() {
    }

    public static MessageCheckRequest getInstance() {
        return InstanceHolder.instance;
    }

    public final void checkUnreadMessages(final HomeActivity activity) {
        LKLRequest.create("queryUnreadMessageCount.do")
                .setCallback(new HomeRequestManager.HomeCallbackHandler(activity, null, -1) {
                    @Override
                    protected void onSuccess(LKLResponse response, Response rawResponse) {
                        super.onSuccess(response, rawResponse);
                        if (response.returnData != null && response.returnData.optInt("Count") > 0) {
                            activity.sendBroadcast(new Intent("notify_ui_message"));
                        }
                    }
                }).send();
    }

    static class InstanceHolder {
        public static final MessageCheckRequest instance = new MessageCheckRequest();
    }
}
