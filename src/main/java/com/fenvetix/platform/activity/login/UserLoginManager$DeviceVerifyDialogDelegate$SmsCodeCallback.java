/*
 * Waits for the SMS code request sent from the device verify dialog and, on success, starts
 * DeviceAuthActivity for a result with the user's mobile as the "mobile" extra.
 */
package com.fenvetix.platform.activity.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.net.Response;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;

class UserLoginManager$DeviceVerifyDialogDelegate$SmsCodeCallback extends LKLCallbackHandler {
    final UserLoginManager$DeviceVerifyDialogDelegate parent;

    UserLoginManager$DeviceVerifyDialogDelegate$SmsCodeCallback(UserLoginManager$DeviceVerifyDialogDelegate delegate, FragmentActivity context) {
        super(context);
        this.parent = delegate;
    }

    @Override
    protected final void onSuccess(LKLResponse response, Response rawResponse) {
        // Only onSuccess is overridden, so this class starts no screen when the request fails.
        super.onSuccess(response, rawResponse);

        Intent deviceAuthenIntent = new Intent(this.parent.activity, DeviceAuthActivity.class);
        deviceAuthenIntent.putExtra("mobile", this.parent.user.getMobile());
        // request code handled in UserLoginManager.onActivityResult
        this.parent.activity.startActivityForResult(deviceAuthenIntent, 5);
    }
}
