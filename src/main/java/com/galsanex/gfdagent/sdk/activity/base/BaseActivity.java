/*
 * Base activity that hosts a Cordova web view and passes lifecycle, new-intent, activity-result
 * and permission callbacks on to it and to its CordovaInterfaceImpl. Subclasses must call
 * initWebView with a SystemWebView to create webView; until then webView is null and every
 * lifecycle hook skips web work. On resume the activity registers itself with GFDAgent and, after
 * a 1.5 second delay, runs the page's willAppear hook with the user id and token; onStop runs
 * willDisappear. executeRequest can show the shared progress dialog, and the response callbacks
 * dismiss it.
 */
package com.galsanex.gfdagent.sdk.activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebSettings;

import com.galsanex.cordova.ConfigXmlParser;
import com.galsanex.cordova.CordovaInterfaceImpl;
import com.galsanex.cordova.CordovaWebView;
import com.galsanex.cordova.CordovaWebViewImpl;
import com.galsanex.cordova.engine.SystemWebView;
import com.galsanex.cordova.engine.SystemWebViewEngine;
import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.gfdagent.sdk.net.RespError;
import com.android.volley.Request;
import com.galsanex.gfdagent.volley.net.RespListener;
import com.galsanex.gfdagent.volley.net.VolleyUtil;
import com.galsanex.treefinancetools.LogUtil;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.ToastUtils;
import com.galsanex.treefinancetools.VersionUtils;

import icepick.Icepick;

import org.json.JSONException;

public class BaseActivity extends Activity implements GFDAgent.LogOutForbidden, RespError.ICustomError, RespListener.OnRespSuccess {
    /**
     * Message for showLoading; stays null unless a subclass assigns it.
     */
    protected String loadingMessage;

    /**
     * Created only by initWebView, so each hook checks it for null and isInitialized before use.
     */
    public CordovaWebView webView;

    /**
     * Appended unencoded as the originalUrl query parameter of the error page; if it is null the
     * text "null" is sent.
     */
    public String originalUrl;

    /**
     * Shared by the show and dismiss methods; dismissProgress sets it back to null, so the next
     * show builds a new dialog.
     */
    ProgressDialog progressDialog;

    /**
     * WebView出现的接口
     */
    String willAppearScript = "javascript:" + "window.DS&&DS.webView&&DS.webView.willAppear({userId:%1$s,token:\"%2$s\"})";

    /**
     * WebView消失的接口
     */
    String willDisappearScript = "javascript:" + "window.DS&&DS.webView&&DS.webView.willDisappear({userId:%1$s,token:\"%2$s\"})";


    /**
     * 页面加载出错时显示错误页
     */
    protected CordovaInterfaceImpl cordovaInterface = new CordovaInterfaceImpl(this) {
        @Override
        public Object onMessage(String id, Object data) {
            // Only "onReceivedError" is handled here, by loading the bundled error page and
            // showing a toast; it returns null, and every other id goes to the default handling.
            if ("onReceivedError".equals(id)) {
                // loadUrl and the toast are posted through runOnUiThread so they run on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("file:///android_asset/tf_sdk_error.html?originalUrl=" + originalUrl);
                        ToastUtils.showShort(BaseActivity.this, R.string.infocomp_h5_connect_error);
                    }
                });
                return null;
            }
            return super.onMessage(id, data);
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, not the launch
        // intent.
        setIntent(intent);
        if (webView != null)
            webView.onNewIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick writes the activity's state into the bundle; onCreate restores it with the
        // matching call.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Icepick.restoreInstanceState(this, savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A failure to register as the current activity is only logged, so the rest of
            // onResume still runs.
            GFDAgent.getInstance().setCurrentActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webView != null && webView.isInitialized() && !isFinishing()) {
            getWindow().getDecorView().requestFocus();
            // The Handler posts to the looper of the thread that runs onResume, and the 1500 ms
            // delay gives the page time first. The checks are repeated inside because the activity
            // may finish in the meantime. With no logged-in user it runs
            // willAppear({userId:0,token:""}).
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView != null && webView.isInitialized() && !isFinishing()) {
                        webView.loadUrl(String.format(willAppearScript,
                                GFDAgent.getInstance().getLoginUserInfo() != null ? GFDAgent.getInstance().getLoginUserInfo().getUserId() : 0,
                                GFDAgent.getInstance().getLoginUserInfo() != null ? GFDAgent.getInstance().getLoginUserInfo().getToken() : ""));
                    }
                }
            }, 1500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Skipped while finishing, so a closing page gets no willDisappear call and handleStop is
        // not called either.
        if (webView != null && webView.isInitialized() && !isFinishing()) {
            webView.loadUrl(String.format(willDisappearScript,
                    GFDAgent.getInstance().getLoginUserInfo() != null ? GFDAgent.getInstance().getLoginUserInfo().getUserId() : 0,
                    GFDAgent.getInstance().getLoginUserInfo() != null ? GFDAgent.getInstance().getLoginUserInfo().getToken() : ""));
            webView.handleStop();
        }
    }

    protected void showProgressDialog(String message, boolean recreate, boolean cancelable, boolean cancelTouchOut) {
        try {
            // An existing dialog is reused unless recreate is true, and the two cancel flags take
            // effect only when a new dialog is built. Example: showProgress("A") then
            // showProgress("B") keeps one dialog and changes only its message.
            if (progressDialog == null || recreate) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(cancelTouchOut);
            }
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showProgress(String message) {
        showProgressDialog(message, false, false, false);
    }

    protected void showLoading() {
        showProgress(loadingMessage);
    }

    /**
     * 关闭 loading对话框。
     */
    public void dismissProgress() {
        try {
            // A dialog that exists but is not showing is left in place and is not set to null.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the queued Volley requests whose tag is this activity.
        VolleyUtil.getRequestQueue().cancelAll(this);
        if (webView != null && webView.isInitialized()) {
            webView.handleDestroy();
        }
    }

    protected void executeRequest(Request<?> request, boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        VolleyUtil.addRequest(request);
    }

    @Override
    public void onSuccess(String response, String message) {
        dismissProgress();
    }

    @Override
    public void onError(int code, String message, String errorResp) {
        dismissProgress();
        // 如果与服务器交互异常，则提示
        if (StringUtils.isNotTrimBlank(message)) {
            ToastUtils.showShort(GFDAgent.getInstance().getAppContext(), message);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Records the request code in cordovaInterface before launching, ahead of the matching
        // onActivityResult call.
        cordovaInterface.setActivityResultRequestCode(requestCode);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // A JSONException from the plugin handler is only logged.
            cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            LogUtil.d("JSONException: Parameters fed into the method are not valid");
            e.printStackTrace();
        }
    }

    protected void initWebView(SystemWebView sys) {
        // Plugin entries and preferences come from the config resource named "tf_config". The
        // order matters: parse, then init the web view, then give the plugin manager to
        // cordovaInterface.
        ConfigXmlParser parser = new ConfigXmlParser("tf_config");
        parser.parse(this);
        webView = new CordovaWebViewImpl(new SystemWebViewEngine(sys));
        webView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());
        cordovaInterface.onCordovaInit(webView.getPluginManager());
        String userAgent = sys.getSettings().getUserAgentString();
        StringBuilder ua = new StringBuilder(userAgent);
        // Appends to the engine's default agent, giving for example "<default agent> GFDSDK/<app
        // version> (Android; <channel code>)".
        ua.append(" GFDSDK/" + GFDAgent.getAppVersion() + " (Android; " + GFDAgent.CHANNEL_CODE + ")");
        sys.getSettings().setUserAgentString(ua.toString());
        // Lollipop and later block mixed content by default, so compatibility mode is set there.
        if (VersionUtils.hasLollipop()) {
            sys.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

}
