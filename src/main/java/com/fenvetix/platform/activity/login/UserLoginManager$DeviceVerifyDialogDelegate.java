/*
 * Handles the buttons of the device verify dialog built by
 * UserLoginManager.showDeviceVerifyDialog. Index 0 (cancel) logs out, and index 1 (ok) requests an
 * SMS code for the user's mobile, whose callback then opens device authentication.
 */
package com.fenvetix.platform.activity.login;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.request.CommonRequestFactory;
import com.fenvetix.ui.dialog.AlertDialog;

class UserLoginManager$DeviceVerifyDialogDelegate extends AlertDialog.AlertDialogDelegate {
    final UserLoginManager manager;
    final User user;
    final FragmentActivity activity;

    UserLoginManager$DeviceVerifyDialogDelegate(UserLoginManager userLoginManager, User user, FragmentActivity context) {
        this.manager = userLoginManager;
        this.user = user;
        this.activity = context;
    }

    @Override
    public final void onButtonClick(AlertDialog alertDialog, View view, int index) {
        super.onButtonClick(alertDialog, view, index);
        switch (index) {
            case 0:
                // Cancelling undoes the login by clearing the session and merchant info and
                // setting the "login_out" flag.
                UserLoginManager.logout();
                alertDialog.dismiss();
                return;
            case 1:
                // The dialog is dismissed before the request is sent. The follow-up screen comes
                // only from the request callback.
                alertDialog.dismiss();
                CommonRequestFactory.createSmsCodeRequest(this.user.getMobile(), "0", "228102")
                        .setCallback(new UserLoginManager$DeviceVerifyDialogDelegate$SmsCodeCallback(this, this.activity))
                        .send();
                return;
            default:
                return;
        }
    }
}
