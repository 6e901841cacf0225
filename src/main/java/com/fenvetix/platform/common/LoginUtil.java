/*
 * Ends the user session in several ways and decides which server error codes force a logout. Every
 * logout path goes through clearSession. It saves the current login name under "login_name" and
 * clears the session and merchant info. It then launches "pre" with key_action_flag set to
 * "loginOut" and finishes the calling activity. handleErrorCode leads to showErrorDialog, whose
 * first button logs out.
 */
package com.fenvetix.platform.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenvetix.platform.R;
import com.fenvetix.platform.dao.UserDao;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.request.CommonRequestFactory;
import com.fenvetix.ui.dialog.AlertDialog;
import com.fenvetix.ui.dialog.ProgressDialog;

public class LoginUtil {

    /**
     * @description:退出登录
     */
    public static void logout(Context context) {
        // Marks that the user logged out before the session is cleared.
        LklPreferences.getInstance().putBoolean("login_out", true);
        clearSession(context);
    }

    public static void logoutWithRequest(final Context context) {
        // The server logout is sent without waiting for its reply, and the local session is
        // cleared at once whatever the outcome. The context must be a FragmentActivity.
        CommonRequestFactory.createLogoutRequest()
                .setCallback(new LKLCallbackHandler((FragmentActivity) context).withoutToast())
                .send();
        LklPreferences.getInstance().putBoolean("login_out", true);
        clearSession(context);
    }

    /**
     * @description:退出登录，弹出提示框
     */
    public static void logoutWithDialog(Context context) {
        // The progress dialog is shown and dismissed immediately, before clearSession. Unlike the
        // other two paths, this one does not set "login_out".
        ProgressDialog pd = new ProgressDialog();
        pd.showDialog(((FragmentActivity) context).getSupportFragmentManager());
        pd.dismiss();

        clearSession(context);

    }

    /**
     * @description:退出重置数据
     */
    private static void clearSession(Context context) {
        try {
            UserDao.getInstance().isFingerprintLogin();
            // Inside a try block, so a missing user or session does not stop the logout. The name
            // is saved only when it can be read.
            String phone = ApplicationEx.getInstance().getSession().getUser().getLoginName();
            LklPreferences.getInstance().putString("login_name", phone);
        } catch (Exception e) {

        }

        ApplicationEx.getInstance().getSession().clear();
        ApplicationEx.getInstance().clearMerchantInfo();
        Intent intent = new Intent();
        intent.putExtra("key_action_flag", "loginOut");
        // NEW_TASK lets a non-Activity context launch the screen, and CLEAR_TOP removes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        BusinessLauncher.getInstance().launch("pre", intent);
        // Only an Activity context is finished. Other contexts just rely on the launch.
        if (context != null && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Exact, case-sensitive matches. A null errorCode throws.
     */
    public static boolean isSpecialErrorCode(String errorCode) {
        return errorCode.equals("A00045") || errorCode.equals("A00046")
                || errorCode.equals("A00047") || errorCode.equals("A00048")
                || errorCode.equals("F80003") || errorCode.equals("A00045")
                || errorCode.equals("TS0003") || errorCode.equals("R40000")
                || errorCode.equals("C40025") || errorCode.equals("A00069");
    }

    /**
     * Only AM0013 and AM0014 count. handleErrorCode does not consult this method.
     */
    public static boolean isRecoverableCode(String errorCode) {
        return errorCode.equals("AM0013")
                || errorCode.equals("AM0014");
    }

    /**
     * @description:判断错误码
     */
    public static boolean handleErrorCode(String errorCode, String desc,
                                          FragmentActivity activity) {
        // True means an error dialog was shown and the caller should stop its own handling.
        if (isSpecialErrorCode(errorCode)) {
            showErrorDialog(desc, activity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * @description:显示错误码dialog
     */
    public static void showErrorDialog(String desc,
                                       final FragmentActivity activity) {
        AlertDialog dialog = AlertDialog.createWithTitleAndMessage(activity.getString(R.string.plat_paypwd_004),
                desc);

        dialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
            @Override
            public void onButtonClick(AlertDialog dialog, View v, int index) {
                super.onButtonClick(dialog, v, index);
                // Index 0, the first button, dismisses the dialog and then logs out, which also
                // finishes the activity.
                if (index == 0) {
                    dialog.dismiss();
                    logout(activity);
                }
            }
        });
        dialog.showDialog(((FragmentActivity) activity)
                .getSupportFragmentManager());
    }

}
