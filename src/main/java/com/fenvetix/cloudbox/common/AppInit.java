/*
 * Runs the app's start-up sequence from a launch screen. It first compares the installed version
 * code with the one saved under "app_code" to decide whether the guide flow is needed, then hands
 * itself to FileUpgradeManager as a Runnable. When run, it checks the APK signature, registers
 * bundle upgrade listening, starts analytics and push services, and loads the bundle config and
 * launcher table. It then saves the current version code and, one second later, opens either the
 * guide or the next page and finishes the activity. needUpgrade and upgraded are written in
 * checkUpgrade and read in the delayed launch, so checkUpgrade has to come first.
 */
package com.fenvetix.cloudbox.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.fenvetix.cloudbox.activity.SplashActivity;
import com.fenvetix.cloudbox.bundleupgrade.BundleUpgradeListener;
import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.bundle.BundleConfigManager;
import com.fenvetix.platform.bundle.FileUpgradeManager;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.config.Config;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.request.CommonRequestFactory;
import com.fenvetix.platform.statistic.StatisticManager;
import com.fenvetix.ui.dialog.AlertDialog;
import com.fenvetix.ui.dialog.AlertDialog.AlertDialogDelegate;

/**
 * 完成后检查升级
 */
public class AppInit implements Runnable {

    /**
     * The launching screen, finished once the next page is started or when the signature check
     * fails; it is cast to FragmentActivity in several places, so it must be one.
     */
    Activity activity;
    /**
     * Launcher key of the page opened after start-up; an empty value falls back to "pre" in
     * launchDelayed.
     */
    String nextPage;
    /**
     * Both flags stay false until checkUpgrade sets them; launchDelayed chooses between the guide
     * and a direct launch from them.
     */
    boolean needUpgrade = false;
    boolean upgraded = false;
    /**
     * 是否已经启动Launcher
     **/
    private boolean launched;

    public AppInit(Activity activity, String nextPage) {
        this.activity = activity;
        this.nextPage = nextPage;
        launched = false;
    }

    /**
     * Example: stored "app_code" 12 and current 13 make needUpgrade and upgraded both true. If
     * nothing non-empty is stored, upgraded is false, and needUpgrade is true because the stored
     * value cannot equal a non-empty current code. This object is passed as the Runnable for the
     * upgrade manager.
     */
    public final void checkUpgrade() {
        String curAppCode = AppUtil.getVersionCode(activity);

        needUpgrade = StringUtil.isEmpty(curAppCode) || !LklPreferences.getInstance().getString("app_code").equals(curAppCode);
        upgraded = !StringUtil.isEmpty(LklPreferences.getInstance().getString("app_code"));

        FileUpgradeManager.getInstance().checkUpgrade(needUpgrade, this);
    }

    private boolean checkApkValid() {

        // The signature check is done in native code; a failed check stops start-up at the dialog
        // below.
        boolean valid = FenvetixNative.verifyApk(activity);

        if (!valid) {
            AlertDialog dialog = AlertDialog.createWithTitleAndMessage("警告!", "检测到您正在使用非示例官方渠道版本,为了交易安全,请卸载并从正规渠道下载安装最新版本!");
            // Every path closes the app: a button click finishes the activity and sets confirmed,
            // so that onDismiss, which the dismiss call may trigger, does not finish it again; any
            // other dismissal finishes it through onDismiss.
            dialog.setDelegate(new AlertDialogDelegate() {
                boolean confirmed = false;

                @Override
                public void onButtonClick(AlertDialog dialog, View view, int index) {
                    super.onButtonClick(dialog, view, index);
                    dialog.dismiss();
                    activity.finish();
                    confirmed = true;
                }

                @Override
                public void onDismiss() {
                    super.onDismiss();
                    if (!confirmed && activity != null) {
                        activity.finish();
                    }
                }
            });
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager());

            // Returning false makes run stop before any service, config or launcher setup.
            return false;
        }
        return true;
    }

    @Override
    public void run() {

        //检查签名
        if(!checkApkValid()) return;

        //注册bundle升级监听
        BundleUpgradeListener.getInstance().register();

        //初始化push monitor等服务.
        initServices();

        //加载配置文件
        BundleConfigManager.getInstance().loadConfig();

        //初始化launcher表
        BusinessLauncher.getInstance().loadLauncherTable();

        // Saving the current version code here does not change this start's decision, because
        // checkUpgrade has already read the old value into needUpgrade and upgraded.
        if (!launched) {

            LklPreferences.getInstance().putString("app_code",
                    AppUtil.getVersionCode(activity));

            launchDelayed();

        }

    }

    private void initServices() {

        // Counts an app open on every run.
        AVAnalytics.trackAppOpened(new Intent());
        // When the installation save completes, its installation id and object id are sent to the
        // server as the push token. The callback does not look at e, so the request goes out
        // whether or not the save failed, with no toast or progress shown.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {

                CommonRequestFactory.createUpPushTokenRequest(AVInstallation.getCurrentInstallation().getInstallationId(),
                        AVInstallation.getCurrentInstallation().getObjectId())
                        .setCallback(new LKLCallbackHandler((FragmentActivity)activity) {
                    @Override
                    protected boolean isShowToast() {
                        return false;
                    }

                    @Override
                    protected boolean isShowProgress() {
                        return false;
                    }
                }).send();
            }
        });

        // Registers SplashActivity as the default target for push callbacks.
        PushService.setDefaultPushCallback(activity, SplashActivity.class);


        String appCode = AppUtil.getVersionCode(activity);
        String lastVersion = LklPreferences.getInstance().getString(
                "AppVersionCode");

        // Reset to 0 on every start.
        LklPreferences.getInstance().putLong("FirmwareUpdateTime", 0);

        // 进行统计，每次启动都统计次数，版本变化时统计激活数
        StatisticManager.getInstance().trackEvent(
                StatisticManager.EVENT_APP_LAUNCH, appCode, "", "");
        // Example: lastVersion 12 and appCode 13 record a launch and an activation and store 13,
        // so the next start of version 13 records only a launch.
        if (!appCode.equals(lastVersion)) {
            StatisticManager.getInstance().trackEvent(
                    StatisticManager.EVENT_APP_ACTIVATE, appCode, "", "");
            LklPreferences.getInstance().putString(
                    "AppVersionCode", appCode);
        }
    }

    private void launchDelayed() {

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread; the launch happens 1000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // On a first install or a version change. KEY_UPDATE is true after an upgrade (an
                // "app_code" was stored before), so the guide shows its single update page.
                if (needUpgrade) {

                    // Any upgrade or first install clears the first-open flag before the guide is
                    // shown.
                    LklPreferences.getInstance().putBoolean(
                            "first_open_app", false);

                    if (StringUtil.isEmpty(nextPage)) {
                        nextPage = "pre";
                    }
                    intent.putExtra("KEY_NEXT_PAGE", nextPage);
                    intent.putExtra("KEY_UPDATE", upgraded);

                    BusinessLauncher.getInstance().launchFrom(activity, "guide",
                            intent, 0);

                    LklPreferences.getInstance().putBoolean("ISICONCOPYED", true);

                } else {

                    if (StringUtil.isEmpty(nextPage))
                        nextPage = "pre";

                    // Without an upgrade, the next page is launched directly by key with the
                    // single-top intent.
                    BusinessLauncher.getInstance().launchWithIntent(nextPage, intent);

                }

                // Only when debug mode is exactly "0", the debug settings screen is opened 2000 ms
                // after the normal launch; it is posted on its own Handler, so the finish call
                // below does not cancel it.
                if (StringUtil.isValidString(Config.getDebugMode()) && "0".equals(Config.getDebugMode())) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            BusinessLauncher.getInstance().launchActivityFrom(activity, "com.fenvetix.platform.activity.DebugSettings", null, 0);
                        }
                    }, 2000);

                }

                // Finished last, so the launch screen closes only after the next page has been
                // started.
                activity.finish();
            }

        }, 1000);
    }

}
