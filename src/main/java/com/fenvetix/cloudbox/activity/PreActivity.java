/*
 * Login-required screen that forwards a user who has a mobile number to the "home" business and
 * then closes itself; a user without one stays here. It also closes itself when it resumes while
 * the isDoubleBackExit preference is set.
 */
package com.fenvetix.cloudbox.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.activity.BaseActionBarActivity;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.launcher.BusinessLauncher;

public class PreActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so it runs before any of the base activity's creation
        // work.
        FenvetixNative.verifyApk(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initPage() {

        setContentView(2131361863);

        User user = ApplicationEx.getInstance().getSession().getUser();
        if (user != null && StringUtil.isValidString(user.getMobile())) {
            Intent intent = new Intent();
            BusinessLauncher.getInstance().launch("home", intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before finishing, so it closes only the screen that sees it; later
        // resumes stay open until something sets it again.
        if(LklPreferences.getInstance().getBoolean("isDoubleBackExit")){
            LklPreferences.getInstance().putBoolean("isDoubleBackExit",false);
            LogUtil.logEmpty();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back just finishes this activity.
        finish();
    }

    @Override
    protected final boolean requiresLogin() {
        return true;
    }
}
