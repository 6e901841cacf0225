/*
 * Handles the reply to UserLoginManager.refreshMerchantInfo. On success, the returned data
 * replaces the application's MerchantInfo, and the caller's callback is told the refresh has
 * ended.
 */
package com.fenvetix.platform.activity.login;

import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.net.Response;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;

class UserLoginManager$MerchantInfoRefreshCallback extends LKLCallbackHandler {
    final UserLoginManager manager;
    final UserLoginManager$refreshMerchantInfoCallBack callback;

    UserLoginManager$MerchantInfoRefreshCallback(UserLoginManager userLoginManager, FragmentActivity context, UserLoginManager$refreshMerchantInfoCallBack callback) {
        super(context);
        this.manager = userLoginManager;
        this.callback = callback;
    }

    @Override
    protected final void onSuccess(LKLResponse response, Response rawResponse) {
        super.onSuccess(response, rawResponse);

        // Unlike the role query, this stores the info whatever its type is, including "0".
        MerchantInfo info = new MerchantInfo(response.returnData);
        ApplicationEx.getInstance().setMerchantInfo(info);

        if (this.callback != null) {
            this.callback.onMerchantInfoRefreshed();
        }
    }

    @Override
    protected final void onComplete(boolean success, LKLResponse lklResponse, Response rawResponse, Throwable ex) {
        super.onComplete(success, lklResponse, rawResponse, ex);
        // This also calls onMerchantInfoRefreshed, so the caller is notified whether or not
        // onSuccess ran, and twice when both run.
        if (this.callback != null) {
            this.callback.onMerchantInfoRefreshed();
        }
    }
}
