/*
 * Drives the login flow as a chain of requests and screens tied together by one shared instance.
 * login first queries the logoff status, doLogin sends the login request, the stored user triggers
 * a merchant role query, and the role result leads to proceedAfterLogin. proceedAfterLogin checks
 * device verification, then gesture setup, then role setup, before it finishes the activity or
 * opens home. Each screen it starts returns through onActivityResult, which the hosting activity
 * must forward. The fields finishAfterLogin, hasRole and protocolCallback carry state between
 * these asynchronous steps.
 */
package com.fenvetix.platform.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.avos.avoscloud.AVInstallation;
import com.fenvetix.foundation.util.DeviceUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.cordovaplugin.LoginPlugin;
import com.fenvetix.platform.dao.UserDao;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.request.login.LoginRequestFactory;
import com.fenvetix.ui.dialog.AlertDialog;

public class UserLoginManager {

    /**
     * Created lazily under the class lock in getInstance. One set of flow fields serves every
     * login, so a second login started before the first ends writes the same fields.
     */
    private static UserLoginManager instance = null;
    private final int defaultCode = -1;
    /**
     * Request code for SetGestureLockActivity. onActivityResult sends code 7 on to the role or
     * home step.
     */
    private final int gestureRequestCode = 7;
    /**
     * UserLoginManager$DeviceVerifyDialogDelegate$SmsCodeCallback starts device auth with the
     * literal 5, which must stay equal to this value.
     */
    private final int verifyRequestCode = 5;
    /**
     * Set from the finish argument in doLogin. When true, the calling activity just closes after
     * login and the service protocol check applies. When false, home is launched.
     */
    boolean finishAfterLogin = false;
    /**
     * Written by UserLoginManager$ContinueLoginCallback after the role query; false routes the user
     * to role setup.
     */
    boolean hasRole = true;
    /**
     * The caller's callback while the service protocol (request code 6) is shown.
     */
    LoginPlugin.LoginCallback protocolCallback;

    public static synchronized UserLoginManager getInstance() {
        if (instance == null) {
            instance = new UserLoginManager();
        }
        return instance;
    }

    // singleton, use getInstance()
    private UserLoginManager() {
    }

    /**
     * Entry point of the flow. The login request itself is sent only after the logoff query
     * answers and its callback calls doLogin.
     */
    public final void login(FragmentActivity context, final boolean finish, final String mobile, final String password, final LoginPlugin.LoginCallback callback) {
        LoginRequestFactory.createLogoffQueryRequest(mobile)
                .setCallback(new UserLoginManager$LogoffQueryCallback(this, context, finish, mobile, password, callback))
                .send();
    }

    final void doLogin(final FragmentActivity context, final boolean finish, String mobile, String password, final LoginPlugin.LoginCallback callback) {

        String deviceId = DeviceUtil.getDeviceId(context);
        // Stored before the request so that the later asynchronous steps see the finish choice of
        // this login.
        finishAfterLogin = finish;

        String cid = AVInstallation.getCurrentInstallation().getInstallationId();
        LoginRequestFactory.createLoginRequest(mobile, password, deviceId, cid)
                .setCallback(new UserLoginManager$LoginRequestCallback(this, context, callback))
                .send();
    }

    void handleLoginUser(final FragmentActivity activity, final User user, final LoginPlugin.LoginCallback callback) {
        // A false wallet flag, on a login that finishes afterwards, makes
        // UserLoginManager$ContinueLoginCallback show the service protocol before going on.
        queryMerchantRoles(activity, new UserLoginManager$ContinueLoginCallback(this, user.getWalletFlag(), activity, callback));
    }

    /**
     * A user whose device flag is false gets the verify dialog, and the flow resumes here through
     * request code 5. Otherwise, the order is gesture setup (unless already set or skipped), then
     * role setup when hasRole is false, then finish or home.
     */
    public final void proceedAfterLogin(final FragmentActivity context) {

        final User currentUser = ApplicationEx.getInstance().getSession().getUser();

        if (!currentUser.getDeviceFlag()) {
            showDeviceVerifyDialog(context, currentUser);
        } else {
            // Reloads the stored gesture password for this mobile so that hasGesturePassword
            // reflects what is saved and not only the session copy.
            currentUser.setGesturePassword(UserDao.getInstance().getGesturePassword(currentUser.getMobile()));
            currentUser.save();

            if (!currentUser.hasGesturePassword()
                    && !LklPreferences.getInstance().getBooleanFlag("igonre_set_gesture" + currentUser.getMobile())) {
                Intent setGestureIntent = new Intent(context, SetGestureLockActivity.class);
                setGestureIntent.setAction("com.set.gesture.guide");
                context.startActivityForResult(setGestureIntent, gestureRequestCode);
            } else if (!hasRole) {

                // The caller gets RESULT_OK, but this activity is not finished on the role setup
                // path.
                context.setResult(Activity.RESULT_OK);
                Intent setRole = new Intent();
                setRole.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                BusinessLauncher.getInstance().launch("setroles", setRole);

            } else {

                context.setResult(Activity.RESULT_OK);

                // Example: with finish true the activity closes and its caller resumes; with
                // finish false "home" is launched first and the activity then closes.
                if (finishAfterLogin) {
                    context.finish();
                } else {
                    BusinessLauncher.getInstance().launch("home");
                    context.finish();
                }
            }
        }
    }

    /**
     * Uses the same endpoint as refreshMerchantInfo. Only the callback differs, and here the
     * result decides hasRole.
     */
    private void queryMerchantRoles(final FragmentActivity context, final UserLoginManager$QueryRoleCallback roleCallback) {
        LKLRequest.create("queryMyMerchantInfo.do")
                .setCallback(new UserLoginManager$MerchantRoleQueryCallback(this, context, roleCallback))
                .send();
    }

    public final void refreshMerchantInfo(final FragmentActivity context, final UserLoginManager$refreshMerchantInfoCallBack callBack) {
        LKLRequest.create("queryMyMerchantInfo.do")
                .setCallback(new UserLoginManager$MerchantInfoRefreshCallback(this, context, callBack))
                .send();
    }

    /**
     * Must be called from the hosting activity's onActivityResult. Request codes other than 5, 6
     * and 7 are ignored.
     */
    public final void onActivityResult(FragmentActivity context, int requestCode, int resultCode) {

        if (requestCode == verifyRequestCode) {

            // A verify result other than RESULT_OK does nothing, and the flow stops at that point.
            if (resultCode == Activity.RESULT_OK) {
                proceedAfterLogin(context);
            }

        } else if (requestCode == gestureRequestCode) {

            // A gesture result other than RESULT_OK still goes on to role setup or home. It only
            // leaves this activity's result unset.
            if (resultCode == Activity.RESULT_OK) {
                context.setResult(Activity.RESULT_OK);
            }
            // Unlike proceedAfterLogin, this launches "setroles" without the single-top flag and
            // does not finish the activity.
            if (!hasRole) {
                BusinessLauncher.getInstance().launch("setroles");
            } else {
                if (finishAfterLogin) {
                    context.finish();
                } else {
                    BusinessLauncher.getInstance().launch("home");
                    context.finish();
                }
            }

        } else if (requestCode == 6) {

            // Code 6 is the service protocol started by UserLoginManager$ContinueLoginCallback;
            // declining it clears the session.
            LoginPlugin.LoginCallback callback = protocolCallback;
            // The field is cleared before the callback is used, so a later code 6 result cannot
            // reuse a callback from an earlier login.
            protocolCallback = null;
            if (resultCode == Activity.RESULT_OK) {
                proceedAfterLogin(context);
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            } else {
                // Declining the protocol clears the session even though the login request
                // succeeded.
                ApplicationEx.getInstance().getSession().clear();
                if (callback != null) {
                    callback.onLoginFailed();
                }
            }
        }
    }

    private void showDeviceVerifyDialog(final FragmentActivity context, final User user) {
        AlertDialog alertDialog = new AlertDialog();
        alertDialog.setMessage(context.getString(R.string.plat_login_device_verify_error_prompt));
        alertDialog.setButtonTexts(new String[]{context.getString(R.string.button_cancel),
                context.getString(R.string.button_ok)});
        // Only the first (cancel) button gets a color resource. The second is passed 0.
        alertDialog.setButtonColors(R.color.color_white_8c8fa3, 0);
        alertDialog.setDelegate(new UserLoginManager$DeviceVerifyDialogDelegate(this, user, context));
        alertDialog.show(context.getSupportFragmentManager());
    }

    /**
     * Package-level so that the dialog delegate can call it. It sets the "login_out" preference
     * before clearing the session and the cached merchant info.
     */
    static void logout() {
        LklPreferences.getInstance().putBoolean("login_out", true);
        ApplicationEx.getInstance().getSession().clear();
        ApplicationEx.getInstance().clearMerchantInfo();
    }
}
