/*
 * First step of UserLoginManager.login: it checks the account's logoff status before the real
 * login request is sent. It carries every login argument so that, unless userStatus blocks the
 * account, it can pass them unchanged to doLogin.
 */
package com.fenvetix.platform.activity.login;

import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.cordovaplugin.LoginPlugin;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;

import org.json.JSONObject;

class UserLoginManager$LogoffQueryCallback extends LKLCallbackHandler {
    final UserLoginManager manager;
    final FragmentActivity activity;
    final boolean finish;
    final String mobile;
    final String password;
    final LoginPlugin.LoginCallback callback;

    UserLoginManager$LogoffQueryCallback(UserLoginManager userLoginManager, FragmentActivity context, boolean finish,
                       String mobile, String password, LoginPlugin.LoginCallback callback) {
        super(context);
        this.manager = userLoginManager;
        this.activity = context;
        this.finish = finish;
        this.mobile = mobile;
        this.password = password;
        this.callback = callback;
    }

    @Override
    protected final void onSuccess(LKLResponse response, Response rawResponse) {
        super.onSuccess(response, rawResponse);
        JSONObject result = response.returnData;

        if (result != null) {

            // optInt returns 0 when "userStatus" is missing or not a number, so such a reply lets
            // the login go ahead.
            int status = result.optInt("userStatus");
            // Status 2 and status 1 each show their own toast and stop there. Neither calls the
            // login callback, so the caller hears neither success nor failure from this path.
            if (status == 2) {
                ToastUtil.showToast(ApplicationEx.getInstance(), R.string.plat_user_logout_status_error_1);
            } else if (status == 1) {
                ToastUtil.showToast(ApplicationEx.getInstance(), R.string.plat_user_logout_status_error_0);
            } else {
                this.manager.doLogin(this.activity, this.finish, this.mobile, this.password, this.callback);
            }
        } else {
            // A reply without return data also goes ahead with the login.
            this.manager.doLogin(this.activity, this.finish, this.mobile, this.password, this.callback);
        }
    }

}
