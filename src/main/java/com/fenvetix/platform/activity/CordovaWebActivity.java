package com.fenvetix.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvetix.foundation.cordova.cordova.CordovaInterface;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.cordova.cordova.CordovaWebView;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.login.UserLoginManager;
import com.fenvetix.ui.component.NavigationBar.NavigationBarItem;

/**
 * Host of the web businesses: shows the page of the extra "url" (a page of the installed bundle
 * under Config.getBasePath(), or a web address) in a CordovaWebView whose plugins come from
 * res/xml/config.xml. Extra "title" shows the navigation bar with that title. Results of activities a
 * plugin starts go back to that plugin. Web pages (register, find password...) open without login.
 */
public class CordovaWebActivity extends BaseActionBarActivity implements CordovaInterface {

    protected CordovaWebView appView;

    /**
     * The plugin waiting for the result of the activity it started.
     */
    private CordovaPlugin activityResultCallback;

    @Override
    protected boolean requiresLogin() {
        return false;
    }

    @Override
    protected void initPage() {
        setContentView(0);
        // Pages draw their own header (its back button sends ExecuteNativeCmd://goBack); the
        // native bar shows only for a page opened with a title.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            navigationBar.setTitle(title);
        } else {
            hideNavBar();
        }

        String url = getIntent().getStringExtra("url");
        if (StringUtil.isEmpty(url)) {
            finish();
            return;
        }

        appView = new CordovaWebView(this);
        appView.setWebChromeClient(new CordovaWebActivityChromeClient(this, appView));
        FrameLayout container = (FrameLayout) findViewById(R.id.base_container);
        container.addView(appView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        appView.loadUrl(url);
    }

    public CordovaWebView getWebView() {
        return appView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        this.activityResultCallback = command;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The login started from a page resumes here, as in LoginActivity.
        UserLoginManager.getInstance().onActivityResult(this, requestCode, resultCode);
        CordovaPlugin callback = this.activityResultCallback;
        if (callback != null) {
            this.activityResultCallback = null;
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appView != null) {
            appView.handleResume(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (appView != null) {
            appView.handlePause(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (appView != null) {
            appView.handleDestroy();
        }
        super.onDestroy();
    }

    /**
     * Back walks the page history first; with none left the page closes.
     */
    @Override
    public void onBackPressed() {
        if (appView != null && appView.canGoBack()) {
            appView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNavBarItemClick(NavigationBarItem item) {
        if (item == NavigationBarItem.back) {
            onBackPressed();
        } else {
            super.onNavBarItemClick(item);
        }
    }
}
