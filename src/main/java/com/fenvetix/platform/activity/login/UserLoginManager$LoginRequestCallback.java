/*
 * Handles the reply to the login request sent by UserLoginManager.doLogin. On success it builds a
 * User from the returned data, stores it twice (through SaveUserLoginInfo and the user's own save)
 * and passes it to handleLoginUser, which starts the merchant role query. onComplete records a
 * failure or timeout statistic and tells the caller the login failed.
 */
package com.fenvetix.platform.activity.login;

import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.net.Response;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.cordovaplugin.LoginPlugin;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.statistic.StatisticManager;

class UserLoginManager$LoginRequestCallback extends LKLCallbackHandler {
    final UserLoginManager manager;
    final FragmentActivity activity;
    final LoginPlugin.LoginCallback callback;

    UserLoginManager$LoginRequestCallback(UserLoginManager userLoginManager, FragmentActivity context, LoginPlugin.LoginCallback callback) {
        super(context);
        this.manager = userLoginManager;
        this.activity = context;
        this.callback = callback;
    }

    @Override
    protected final void onSuccess(LKLResponse response, Response rawResponse) {
        super.onSuccess(response, rawResponse);
        User user = new User(response.returnData);
        SaveUserLoginInfo.save(user);
        user.save();
        // The activity and callback given at construction are passed on so the later steps of the
        // flow use them.
        this.manager.handleLoginUser(this.activity, user, this.callback);
    }

    @Override
    protected final void onComplete(boolean success, LKLResponse response, Response rawResponse, Throwable exception) {
        super.onComplete(success, response, rawResponse, exception);
        // A null raw response is logged as Login_Failed. Otherwise the status code picks the
        // event: 1003 gives Login_Timeout and 500 gives Login_Failed.
        if (rawResponse != null) {
            int responseCode = rawResponse.getStatusCode();
            // 1000 and 1003 are reported as timeouts
            if (responseCode != 1000 && responseCode != 1003) {
                StatisticManager.getInstance().traceEvent("Login_Failed");
            } else {
                StatisticManager.getInstance().traceEvent("Login_Timeout");
            }
        } else {
            StatisticManager.getInstance().traceEvent("Login_Failed");
        }
        // Called whenever onComplete runs and a callback was given.
        if (this.callback != null) {
            this.callback.onLoginFailed();
        }
    }
}
