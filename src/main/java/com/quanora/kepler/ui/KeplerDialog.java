/*
 * Shows and hides one app-wide loading dialog through static methods. The dialog lives in a single
 * static field that is shared by every caller. A show call builds the dialog if the field is null,
 * starts its animation and shows it. A close call stops and dismisses it and then clears the
 * field, so the next show builds a new dialog with whatever Context is passed then. If a show call
 * throws, the dialog is closed again.
 */
package com.quanora.kepler.ui;

import android.content.Context;
import android.text.TextUtils;

public class KeplerDialog {
    /**
     * Null until the first show call, and set back to null by every close.
     */
    private static LoadingDialog progressDialog;

    /**
     * 显示进度框
     */
    public static void showProcessDialog(Context mContext) {// 无任何提示信息
        try {
            // Only the first Context after a close is used, because later calls reuse the dialog
            // that already exists.
            if (progressDialog == null)
                progressDialog = new LoadingDialog(mContext);
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.startAnim().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure, such as LoadingDialog rejecting a Context that is not an Activity, tears
            // the dialog down instead of leaving a half-built one in the field.
            closeProcessDialog();
        }
    }

    /**
     * 显示进度框
     */
    public static void showProcessDialog(Context mContext, String message,
                                         boolean isSetCancel) {// 默认提示加载中
        try {
            if (progressDialog == null)
                progressDialog = new LoadingDialog(mContext);
            // Applied to the existing dialog every time, so the last caller's choice is the one
            // that stays in force.
            progressDialog.setCancelable(isSetCancel);
            // Null and "" both fall back to the default text.
            if (TextUtils.isEmpty(message)) {
                progressDialog.setMessage("加载中");
            } else {
                progressDialog.setMessage(message);
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.startAnim().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeProcessDialog();
        }
    }

    /**
     * 关闭进度框
     */
    public static void closeProcessDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.stopAnim().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when dismiss throws, so a broken dialog is never reused.
            progressDialog = null;
        }
    }

    public static void setMessage(String message) {
        // Does nothing while no dialog is showing, so the text is not kept for a later show.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        }
    }

}
