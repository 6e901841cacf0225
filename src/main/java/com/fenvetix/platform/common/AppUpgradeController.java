package com.fenvetix.platform.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.request.CommonRequestFactory;
import com.fenvetix.ui.dialog.AlertDialog;

import org.json.JSONObject;

/**
 * App (apk) upgrade check. Asks checkUpdate.do for the newest version; when its "VersionCode" is
 * above the installed one, a dialog offers the download address ("DownloadUrl") in the browser.
 * "ForceUpdate" "1" leaves only the update button and closes the app after it. The automatic
 * check prompts at most once per run; a manual check also reports progress, errors and
 * "already newest".
 */
public class AppUpgradeController {

    /**
     * Set once an automatic check has shown its dialog, so returning to the home page does not
     * prompt again.
     */
    private static boolean autoPrompted = false;

    private final Activity activity;

    public AppUpgradeController(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param manual true when the user asked for the check
     */
    public final void checkUpgrade(final boolean manual) {
        if (!manual && autoPrompted) {
            return;
        }
        CommonRequestFactory.createCheckUpdateRequest()
                .setCallback(new LKLCallbackHandler((FragmentActivity) activity) {
                    @Override
                    protected boolean isShowProgress() {
                        return manual;
                    }

                    @Override
                    protected boolean isShowToast() {
                        return manual;
                    }

                    @Override
                    protected void onSuccess(LKLResponse response, Response rawResponse) {
                        super.onSuccess(response, rawResponse);
                        JSONObject data = response.returnData == null ? new JSONObject() : response.returnData;
                        int newCode = data.optInt("VersionCode", 0);
                        String url = data.optString("DownloadUrl", "");
                        if (newCode > installedVersionCode() && StringUtil.isValidString(url)) {
                            if (!manual) {
                                autoPrompted = true;
                            }
                            showUpgradeDialog(data.optString("VersionName", ""), data.optString("Description", ""),
                                    url, "1".equals(data.optString("ForceUpdate")));
                        } else if (manual) {
                            ToastUtil.showToast(activity, "当前已是最新版本");
                        }
                    }
                }).send();
    }

    private int installedVersionCode() {
        try {
            return Integer.parseInt(AppUtil.getVersionCode(activity));
        } catch (Exception e) {
            return 0;
        }
    }

    private void showUpgradeDialog(String versionName, String description, final String url, final boolean force) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = AlertDialog.createWithTitleAndMessage("发现新版本 " + versionName, description);
        if (force) {
            dialog.setButtonTexts("立即更新");
        } else {
            dialog.setButtonTexts("以后再说", "立即更新");
        }
        dialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
            @Override
            public void onButtonClick(AlertDialog alertDialog, View v, int index) {
                super.onButtonClick(alertDialog, v, index);
                alertDialog.dismiss();
                // The update button is the last one: index 0 when forced, 1 otherwise.
                if ((force && index == 0) || (!force && index == 1)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    if (force) {
                        ApplicationEx.getInstance().exitApp();
                    }
                }
            }
        });
        dialog.setCancelable(!force);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
    }
}
