/*
 * Receives the merchant role result after a login and decides the next step of the flow. It writes
 * hasRole on the shared UserLoginManager. It then either opens the service protocol screen under
 * request code 6 or calls proceedAfterLogin. On the proceedAfterLogin path it also reports success
 * to the caller and logs a login event.
 */
package com.fenvetix.platform.activity.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.platform.activity.protocal.EProtocalType;
import com.fenvetix.platform.activity.protocal.ProtocalActivity;
import com.fenvetix.platform.cordovaplugin.LoginPlugin;
import com.fenvetix.platform.statistic.StatisticManager;

class UserLoginManager$ContinueLoginCallback implements UserLoginManager$QueryRoleCallback {
    final UserLoginManager manager;
    final boolean walletFlag;
    final FragmentActivity activity;
    final LoginPlugin.LoginCallback callback;

    UserLoginManager$ContinueLoginCallback(UserLoginManager userLoginManager, boolean walletFlag, FragmentActivity context, LoginPlugin.LoginCallback callback) {
        this.manager = userLoginManager;
        this.walletFlag = walletFlag;
        this.activity = context;
        this.callback = callback;
    }

    @Override
    public final void onRoleQueried(String role, int count) {
        // Only type "0" together with zero merchants means no role; the fallback ("3", -1) from
        // UserLoginManager$MerchantRoleQueryCallback counts as having a role.
        if (role.equals("0") && count == 0) {
            this.manager.hasRole = false;
        } else {
            this.manager.hasRole = true;
        }
        // The protocol check applies only when finishAfterLogin is true. A login that goes on to
        // home never shows the protocol here.
        if (this.manager.finishAfterLogin) {
            // When the user's wallet flag is false the service protocol must be accepted first.
            if (!this.walletFlag) {
                Intent service = new Intent(this.activity, ProtocalActivity.class);
                service.setAction("action.show.button");
                service.putExtra("protocalKey", EProtocalType.SERVICE_PROTOCAL);
                // The caller's callback is parked on the manager so that onActivityResult for code
                // 6 can report success or failure. The return skips onLoginSuccess below, so
                // success is not reported before the protocol is answered.
                this.manager.protocolCallback = this.callback;
                this.activity.startActivityForResult(service, 6);
                return;
            } else {
                this.manager.proceedAfterLogin(this.activity);
            }
        } else {
            this.manager.proceedAfterLogin(this.activity);
        }

        // The callback may be null. This runs after proceedAfterLogin has started, which may
        // already have opened another screen.
        if (this.callback != null) {
            this.callback.onLoginSuccess();
        }

        // A failure while gathering app info or tracking is caught, so it cannot undo the success
        // already reported.
        try {
            String AppInfo = AppUtil.getAppInfo(this.activity);
            StatisticManager.getInstance().trackEvent(StatisticManager.EVENT_USER_LOGIN, AppInfo, "", "");
        } catch (Exception e) {
            // statistics failures are ignored
        }
    }
}
