/*
 * Non-cancelable dialog that asks for the login password beneath an optional message and returns
 * the entry, plain or encrypted, through getPassword. onCreate inflates the layout and wires the
 * password field, so getPassword can only be called after the dialog has been created.
 */
package com.fenvetix.platform.loginpwd;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.foundation.util.RuleUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.common.CommonEncrypt;
import com.fenvetix.ui.component.ClearEditText;
import com.fenvetix.ui.dialog.AlertDialog;

public class LoginPasswordDialog extends AlertDialog {
    private final String loginPassKey;
    private CharSequence message2;
    private TextView messageView2;
    private LinearLayout rootLayout;
    private ClearEditText passwordInput;
    private View forgetPasswordView;
    private boolean showForgetPassword;
    private boolean encryptPassword;

    /**
     * The encryptPassword flag fixes for the whole dialog whether getPassword encrypts its result.
     */
    public LoginPasswordDialog(CharSequence message, boolean encryptPassword) {
        loginPassKey = "loginPass";
        showForgetPassword = true;

        message2 = message;
        this.encryptPassword = encryptPassword;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(false);
        rootLayout = (LinearLayout) View.inflate(getActivity(), R.layout.plat_layout_loginpwd_input, null);

        messageView2 = rootLayout.findViewById(R.id.id_message);
        // Only a null message or an empty String hides the message line; anything else is shown.
        if (message2 != null && !"".equals(message2)) {
            messageView2.setText(message2);
            messageView2.setVisibility(View.VISIBLE);
        } else {
            messageView2.setVisibility(View.GONE);
        }

        forgetPasswordView = rootLayout.findViewById(R.id.miss_pw);
        // The forget-password link is hidden here whatever showForgetPassword holds, and its click
        // handler does nothing.
        this.forgetPasswordView.setVisibility(View.GONE);
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        if (!showForgetPassword) {
            forgetPasswordView.setVisibility(View.GONE);
        }

        passwordInput = rootLayout.findViewById(R.id.id_password);
        passwordInput.setText("");
        passwordInput.setFilters(RuleUtil.createLengthFilters(20));


        // Cancel is the first button and confirm the second; the second is enabled from the start.
        setButtonTextIds(new int[]{R.string.ui_cancel, R.string.ui_certain});
        setButtonColors(R.color.color_white_8c8fa3, R.color.AppTheThemeColor);
        setSecondButtonEnabled(true);
        setMessageView(rootLayout);
    }

    public final String getPassword() {
        // Surrounding spaces are trimmed first, so "  abc " becomes "abc" before any encryption.
        String passwordEncrypt = passwordInput.getText().toString().trim();
        // An empty entry is returned as an empty string even when encryption is on; only non-empty
        // text goes through CommonEncrypt.encryptWithLoginKey.
        if (encryptPassword && !StringUtil.isEmpty(passwordEncrypt)) {

            return CommonEncrypt.encryptWithLoginKey(passwordEncrypt);
        }
        return passwordEncrypt;
    }


}
