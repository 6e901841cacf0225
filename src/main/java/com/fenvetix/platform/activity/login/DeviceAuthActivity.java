package com.fenvetix.platform.activity.login;

import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.util.DeviceUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.BaseActionBarActivity;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.request.CommonRequestFactory;
import com.fenvetix.platform.request.login.LoginRequestFactory;
import com.fenvetix.ui.common.Dimension;

/**
 * Binds this device to the account: the SMS code sent to extra "mobile" (business code 228102,
 * requested before this screen opens; "resend" asks again) is submitted with the device id to
 * common/deviceAuth.do. On success the session user's device counts as verified and the screen
 * returns RESULT_OK.
 */
public class DeviceAuthActivity extends BaseActionBarActivity {

    private String mobile;
    private EditText codeEdit;
    private Button resendButton;
    private Button submitButton;

    @Override
    protected void initPage() {
        setContentView(0);
        mobile = getIntent().getStringExtra("mobile");
        if (mobile == null) {
            mobile = "";
        }
        navigationBar.setTitle("设备验证");

        int padding = Dimension.dipToPixels(16f, this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView hint = new TextView(this);
        hint.setText("验证码已发送至 " + maskMobile(mobile));
        root.addView(hint);

        LinearLayout codeRow = new LinearLayout(this);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeEdit = new EditText(this);
        codeEdit.setHint("请输入短信验证码");
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeRow.addView(codeEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        resendButton = new Button(this);
        resendButton.setText("重新获取");
        resendButton.setOnClickListener(this);
        codeRow.addView(resendButton);
        root.addView(codeRow);

        submitButton = new Button(this);
        submitButton.setText(R.string.button_ok);
        submitButton.setOnClickListener(this);
        root.addView(submitButton);

        ((FrameLayout) findViewById(R.id.base_container)).addView(root);
    }

    private static String maskMobile(String mobile) {
        if (mobile.length() >= 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        if (view == resendButton) {
            CommonRequestFactory.createSmsCodeRequest(mobile, "0", "228102")
                    .setCallback(new LKLCallbackHandler(this))
                    .send();
        } else if (view == submitButton) {
            String code = codeEdit.getText().toString().trim();
            if (StringUtil.isEmpty(code)) {
                ToastUtil.showToast(this, "请输入短信验证码");
                return;
            }
            LoginRequestFactory.createDeviceAuthRequest(DeviceUtil.getDeviceId(this), code, Build.MODEL)
                    .setCallback(new LKLCallbackHandler(this) {
                        @Override
                        protected void onSuccess(LKLResponse response, Response rawResponse) {
                            super.onSuccess(response, rawResponse);
                            User user = ApplicationEx.getInstance().getSession().getUser();
                            user.setDeviceFlag(true);
                            user.save();
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }
                    })
                    .send();
        }
    }

    @Override
    protected boolean requiresLogin() {
        return false;
    }
}
