/*
 * Full-screen launch screen with no title bar that needs no login, opts out of statistics and
 * ignores the back key. Once the page is set up it starts an upgrade check through AppInit with
 * the "pre" tag.
 */
package com.fenvetix.cloudbox.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.fenvetix.cloudbox.common.AppInit;
import com.fenvetix.platform.activity.BaseActionBarActivity;
import com.fenvetix.platform.common.LklPreferences;

public class SplashActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to be called before any content view is set, so the window
        // setup runs ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        disableStatusBar();

        super.onCreate(savedInstanceState);
        // Resets the flag that PreActivity checks on resume, so a value left from earlier does not
        // close that screen.
        LklPreferences.getInstance().putBoolean("isDoubleBackExit",false);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected final boolean isStatisticEnabled() {
        return false;
    }

    @Override
    protected final void initPage() {
        setContentView(2131361874);
        hideNavBar();

        new AppInit(this, "pre").checkUpgrade();
    }

    @Override
    protected final boolean requiresLogin() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
