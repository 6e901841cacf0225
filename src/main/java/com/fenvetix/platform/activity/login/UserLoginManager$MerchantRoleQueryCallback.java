/*
 * Turns the merchant info reply of the role query into a type and merchant count for a
 * UserLoginManager$QueryRoleCallback. onSuccess reports the values from the reply, and onComplete
 * reports the fixed pair ("3", -1).
 */
package com.fenvetix.platform.activity.login;

import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.net.Response;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;

class UserLoginManager$MerchantRoleQueryCallback extends LKLCallbackHandler {
    final UserLoginManager manager;
    final UserLoginManager$QueryRoleCallback roleCallback;

    UserLoginManager$MerchantRoleQueryCallback(UserLoginManager userLoginManager, FragmentActivity context, UserLoginManager$QueryRoleCallback roleCallback) {
        super(context);
        this.manager = userLoginManager;
        this.roleCallback = roleCallback;
    }

    @Override
    protected final void onSuccess(LKLResponse response, Response rawResponse) {
        super.onSuccess(response, rawResponse);

        MerchantInfo info = new MerchantInfo(response.returnData);

        // Without a role callback, nothing happens, and the info is not stored either.
        if (this.roleCallback != null) {

            // The application's merchant info is set only when the reply's type is something other
            // than "0".
            if (!info.getType().equals("0")) {
                ApplicationEx.getInstance().setMerchantInfo(info);
            }

            this.roleCallback.onRoleQueried(info.getType(), info.getMerchantCount());
        }
    }

    @Override
    protected final void onComplete(boolean success, LKLResponse lklResponse, Response rawResponse, Throwable ex) {
        super.onComplete(success, lklResponse, rawResponse, ex);
        if (this.roleCallback != null) {
            // Fallback values: type "3" is not "0", so UserLoginManager$ContinueLoginCallback sets
            // hasRole to true.
            this.roleCallback.onRoleQueried("3", -1);
        }
    }

}
