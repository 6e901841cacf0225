package com.fenvetix.platform.cordovaplugin;

import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaArgs;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.platform.activity.login.UserLoginManager;

/**
 * Login from a web business (e.g. right after registering).
 * "login": arg0 mobile, arg1 password already encrypted by the page (EncryptPlugin pwdEncrypt),
 * arg2 optional finish flag: true closes the page after login, false (default) goes on to home.
 * The callback gets success() once logged in, error("") when the login fails.
 */
public class LoginPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext) {
        if ("login".equals(action)) {
            final String mobile = args.optString(0);
            final String password = args.optString(1);
            final boolean finish = args.optBoolean(2);
            final FragmentActivity activity = (FragmentActivity) this.cordova.getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UserLoginManager.getInstance().login(activity, finish, mobile, password, new LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            callbackContext.success();
                        }

                        @Override
                        public void onLoginFailed() {
                            callbackContext.error("");
                        }
                    });
                }
            });
            return true;
        }
        return false;
    }

    public interface LoginCallback {
        void onLoginSuccess();

        void onLoginFailed();
    }
}
