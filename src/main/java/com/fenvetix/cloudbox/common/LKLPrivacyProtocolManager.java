/*
 * Shows a modal privacy-agreement dialog that the user answers with either agree or log out. The
 * single instance keeps one flag, showing, so further calls do nothing while a dialog is up; the
 * flag is cleared only when one of the two buttons is clicked. Agreeing sends a sign request for
 * the session user, and logging out goes through LoginUtil. A clickable span in the message opens
 * the "privacyprotocol" page.
 */
package com.fenvetix.cloudbox.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LoginUtil;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.request.CommonRequestFactory;
import com.fenvetix.ui.common.Dimension;
import com.fenvetix.ui.dialog.AlertDialog;

/**
 * 隐私保护协议
 */
public class LKLPrivacyProtocolManager {

    /**
     * Set in showDialog and cleared only in the button handler, so a dialog closed any other way
     * leaves it true and blocks later calls.
     */
    boolean showing = false;

    private LKLPrivacyProtocolManager() {
    }

    /**
     * The holder class gives lazy creation, made thread-safe by JVM class initialisation.
     */
    public static LKLPrivacyProtocolManager getInstance() {
        return InstanceHolder.instance;
    }

    public final void showDialog(final FragmentActivity context) {
        if(showing){
            return;
        }
        showing = true;
        Resources res = ApplicationEx.getInstance().getResources();
        String title = res.getString(R.string.lkl_alert_dialog_default_title);
        String msg1 = res.getString(R.string.lkl_privacy_verion);
        String msg2 = res.getString(R.string.lkl_alert_dialog_agree_btn);
        String msg3 = res.getString(R.string.lkl_alert_dialog_default_logout_btn);
        // Button texts msg2 and msg3 become indexes 0 and 1 in onButtonClick below.
        AlertDialog dialog = createDialog(title, msg1, msg2, msg3, new AlertDialog.AlertDialogDelegate() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // The back key returns false without reaching the default delegate handling; every
                // other key goes to super.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                return super.onKey(d, keyCode, event);
            }

            @Override
            public void onButtonClick(AlertDialog dialog, View v, int which) {
                super.onButtonClick(dialog, v, which);
                // Index 0 is the first button (agree) and 1 the second (log out); any other index
                // only runs super and leaves showing set.
                switch (which) {
                    case 0:
                        //已阅读
                        requestAgreement(context);
                        showing = false;
                        break;
                    case 1:
                        //注销
                        logoutUser(context);
                        showing = false;
                        break;
                }
            }
        });

        //替换link
        TextView textView = new TextView(context);
        // The message is built as its own TextView so that part of it can be made clickable; it
        // gets 20dp side margins and a 10dp bottom margin.
        textView.setTextColor(context.getResources().getColor(R.color.lkl_text_color_white));
        textView.setText(context.getResources().getString(R.string.lkl_privacy_version));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Dimension.dipToPixels(20, context);
        lp.rightMargin = Dimension.dipToPixels(20, context);
        lp.bottomMargin = Dimension.dipToPixels(10, context);
        textView.setLayoutParams(lp);
        // A movement method is needed for ClickableSpan taps to register, and once one is set
        // TextView holds its text as a Spannable, which the cast on the next line relies on.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable sp = (Spannable) textView.getText();
        // Characters 10 up to but not including 21 of the resource text become the link; the text
        // must be at least 21 characters long or setSpan throws, so editing the string means
        // checking these offsets.
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转到隐私协议页面
                BusinessLauncher.getInstance().launch("privacyprotocol");
            }
        }, 10, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setMessageView(textView);

        // With the dialog not cancelable, its two buttons are the intended way out.
        dialog.setCancelable(false);
        dialog.show(context.getSupportFragmentManager());
    }

    /**
     * 请求后台服务器，告知已同意
     */
    private void requestAgreement(FragmentActivity context) {
        // Without a session user, nothing is sent and nothing is shown.
        User mUser = ApplicationEx.getInstance().getSession().getUser();
        if (mUser == null) {
            return;
        }
        // 操作的用户信息
        String userId = mUser.getUserId();
        // onSuccess only delegates to super, so the handler's default behaviour applies.
        LKLCallbackHandler agreementSignHandler = new LKLCallbackHandler(context) {
            @Override
            protected void onSuccess(LKLResponse response, Response rawResponse) {
                super.onSuccess(response, rawResponse);
            }
        };
        CommonRequestFactory.createAgreementSignRequest(userId).setCallback(agreementSignHandler).send();
    }

    /**
     * 退出登录
     */
    private static void logoutUser(Context cxt) {
        LoginUtil.logoutWithRequest(cxt);
    }

    /**
     * Builds a dialog with two vertical buttons and a left-aligned message; only the first button
     * (index 0) gets the app's main color.
     */
    private static AlertDialog createDialog(String title, String msg, String button1, String button2, AlertDialog.AlertDialogDelegate delegate) {
        AlertDialog alertDialog = new AlertDialog();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setMessageGravityLeft();
        alertDialog.setVerticalButtons();
        alertDialog.setButtonTexts(new String[]{button1, button2});
        alertDialog.setDelegate(delegate);
        alertDialog.setButtonColors(0, R.color.lkl_app_main_color);
        return alertDialog;
    }

    /**
     * Holds the single instance, created on first access to getInstance.
     */
    static class InstanceHolder {
        public static final LKLPrivacyProtocolManager instance = new LKLPrivacyProtocolManager();
    }
}
