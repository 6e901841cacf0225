/*
 * A process-wide singleton shows a warning dialog after an integrity failure and exits the app
 * when the dialog closes. postWarningEvent posts a sticky WarningEvent on the default EventBus,
 * and register subscribes the activity itself to that bus. errorShown and errorId make sure at
 * most one dialog is raised until the next register call. That call shows the stored error again
 * on the new activity instead of subscribing it.
 */
package com.fenvetix.platform.common;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.ui.dialog.AlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Security manager. Shows the warning dialog for a failed integrity check.
 */
public class SecurityManager {

    //单例
    private volatile static SecurityManager instance;

    /**
     * Set when a dialog is raised; only register clears it.
     */
    private boolean errorShown = false;

    private int errorId;

    //私有化构造函数
    private SecurityManager() {
    }

    //双重检查锁定
    public static SecurityManager getInstance() {
        // Double-checked locking: because instance is volatile, other threads never see a
        // half-built object.
        if (instance == null) {
            synchronized (SecurityManager.class) {
                if (instance == null) {
                    instance = new SecurityManager();
                }
            }
        }
        return instance;
    }


    //注册事件

    /**
     * Registers the activity with the event bus.
     * If an error was already shown, the error dialog is shown again instead.
     *
     * @param activity Activity which registers manager
     */
    public final void register(FragmentActivity activity) {
        // Clearing the flag first lets showErrorMessage pass its guard; on this path the activity
        // is not registered with EventBus.
        if (errorShown) {
            // Show the previously raised error again
            errorShown = false;
            showErrorMessage(activity, errorId);
        } else if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    //解除注册
    public static void unregister(FragmentActivity activity) {
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    //弹窗显示错误信息
    public final void showErrorMessage(FragmentActivity activity, int id) {
        LogUtil.logMessage("wcwcwc", "showErrorMessage : id - " + id);
        if (errorShown)
            return;
        errorShown = true;
        errorId = id;
        // -1 is the code that every WarningEvent carries, and it selects the integrity message;
        // any other id gets an empty message.
        if (id == -1) {
            showWarningDialog(activity, "对不起！你使用的示例App版本未通过完整性校验，请卸载并在官方渠道下载最新版！(B)");
        } else {
            showWarningDialog(activity, "");
        }
    }

    //显示Dialog信息,传递信息为 message
    private void showWarningDialog(final Activity activity, String message) {
        AlertDialog dialog = AlertDialog.createWithTitleAndMessage("警告!", message);
        dialog.setDelegate(new AlertDialog.AlertDialogDelegate() {

            // Set after a button click so that a later onDismiss does not call exitApp a second
            // time.
            boolean ignoreDismiss = false;

            @Override
            public void onButtonClick(AlertDialog alertDialog, View button, int position) {
                super.onButtonClick(alertDialog, button, position);
                alertDialog.dismiss();

                //直接退出
                ApplicationEx.getInstance().exitApp();

                ignoreDismiss = true;
            }

            @Override
            public void onDismiss() {
                super.onDismiss();
                if (!ignoreDismiss) {
                    //直接退出
                    ApplicationEx.getInstance().exitApp();
                }
            }
        });

        // The cast needs the activity to be a FragmentActivity; both public callers take one.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
    }


    /**
     * 发送 WarningEvent
     */
    public static void postWarningEvent() {
        // Because the event is sticky, the bus keeps the last one, so subscribers that register
        // later still receive it.
        EventBus.getDefault().postSticky(new WarningEvent());
    }
}
