/*
 * Hosts the credit web page in a WebView and connects it to native features. onCreate reads the
 * launch extras, builds the page address, and configures the WebView with its chrome and page
 * clients and a JavaScript bridge. It also shows a loading dialog, which MonitorWebClient
 * dismisses when the page finishes. Contact picks come back through onActivityResult and are
 * returned to the page as JSON through a JavaScript callback.
 */
package com.velrorio.lklcreditsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dramenex.loansdk.loan.Loan;
import com.velrorio.lklcreditsdk.Utils.LinkmanUtil;
import com.velrorio.lklcreditsdk.Utils.PermissionUtils;
import com.velrorio.lklcreditsdk.Utils.StatusBarUtil;
import com.galsanex.gfdagent.sdk.GFDAgent;

public class LklCreditActivity extends Activity {
    /**
     * Request code for the loan detail screen. If that screen returns without RESULT_OK while
     * isAll is false, this activity finishes too.
     */
    public static int TO_DETAIL_LOAN = 10;
    private static final String SERVER_URL_PRODUCT = System.getProperty("lklcredit.server.url", "https://lop.credit.example:8090/los/index?");
    private static final String SERVER_URL_TEST = System.getProperty("lklcredit.server.url.test", "http://10.5.36.11/los/index?");
    private String requestUrl;
    /**
     * Package-visible so that MonitorWebClient can stop and clear the view when a load fails.
     */
    WebView mWebview;
    private JavascriptBridge jsBridge;
    private Bundle bundle;
    private AppCacheWebChromeClient appCacheWebChromeClient;
    private boolean isAll = false;
    private boolean test = false;
    /**
     * Static so that getMainColor works without an activity reference. It holds the value from the
     * most recently created instance.
     */
    private static String mainColor;
    /**
     * Package-visible so that MonitorWebClient can dismiss it in onPageFinished.
     */
    CustomProgress dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lkl_credit);
        mWebview = findViewById(R.id.webview);
        // initData must run first, because it fills bundle and requestUrl, and initWebView needs
        // both.
        initData();
        initWebView();
    }

    private void initData() {
        //请求权限
        PermissionUtils.setPermission(LklCreditActivity.this);

        bundle = getIntent().getExtras();
        // The launch intent must carry extras. It must also carry a mainColor that
        // Color.parseColor accepts, or onCreate throws.
        mainColor = bundle.getString("mainColor");
        StatusBarUtil.setColor(LklCreditActivity.this, Color.parseColor(mainColor));

        String token = bundle.getString("token");
        String platform = bundle.getString("platform");
        test = bundle.getBoolean("isTest", false);

        // A platform of "list" is handled like no platform: it is cleared here, and the empty
        // check below then sets isAll to true and sends an empty platform parameter.
        if (platform != null) {
            if (platform.equals("list")) {
                platform = "";
            }
        }
        if (platform == null || platform.isEmpty()) {
            isAll = true;
            platform = "";
        }
        // Both base addresses end in "?", so the query is simply appended. For example, token abc
        // and platform p1 give the base followed by token=abc&platform=p1. A null token is written
        // as the text null.
        requestUrl = (test ? SERVER_URL_TEST : SERVER_URL_PRODUCT) + "token=" + token + "&platform=" + platform;

        //初始化GFDAgent实例
        GFDAgent.init(this);
    }

    public boolean isAll() {
        return isAll;
    }

    public boolean isTest() {
        return test;
    }

    public static String getMainColor() {
        return mainColor;
    }

    private void initWebView() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false); // 不显示放大缩小
        webSettings.setSupportZoom(true); // 可以缩放
        webSettings.setPluginState(WebSettings.PluginState.ON);//支持插件
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webSettings.setEnableSmoothTransition(true);

        // 启用地理定位
        webSettings.setDatabaseEnabled(true);
        // The same private app directory is used for the geolocation database and for the app
        // cache path.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);

        // 启用Web Storage
        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        // 启用应用缓存
        webSettings.setAppCacheEnabled(true);
        String appCachePath = dir;
        webSettings.setAppCachePath(appCachePath);
        // 5 * 1024 * 1024 sets a 5 MB cache limit. When the page outgrows it,
        // AppCacheWebChromeClient is asked for more quota.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);

        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This second call replaces the first, so LOAD_DEFAULT is the mode that applies.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebview.setVerticalScrollBarEnabled(false);

        // 注册WebChromeClient处理增加存储空间
        appCacheWebChromeClient = new AppCacheWebChromeClient(this);
        mWebview.setWebChromeClient(appCacheWebChromeClient);
        mWebview.setWebViewClient(new MonitorWebClient(this));

        // The bridge receives the launch extras and is exposed to page scripts as __nativeBridge.
        // It is added before loadUrl so that the first page can reach it.
        jsBridge = new JavascriptBridge(this, bundle);

        mWebview.addJavascriptInterface(jsBridge, "__nativeBridge");
        mWebview.loadUrl(requestUrl);

        // The dialog stays visible until MonitorWebClient.onPageFinished dismisses it.
        dialog = CustomProgress.show(LklCreditActivity.this, "正在加载数据...", false, null);
        dialog.show();
    }

    /**
     * 回调页面中的JS方法
     */
    private void lxjrCallBack(String key, String responseValue) {
        // Both arguments are escaped for single-quoted JavaScript strings, so a name like O'Neil
        // becomes O\'Neil and cannot close the string early. A null argument becomes the text
        // null.
        String javascript = "javascript:window.__lxjrAPI.invokeJsCallback('" + escapeJs(key) + "','" + escapeJs(responseValue) + "')";
        // The value returned by the script is ignored.
        mWebview.evaluateJavascript(javascript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    // 转义JS单引号字符串中的特殊字符
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped. In the reverse order, the backslash
        // added for each quote would be doubled as well.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    protected void onDestroy() {
        // The session and the WebView are released first. Loan data is cleared only when
        // jsBridge.isCJInit() returns true.
        GFDAgent.getInstance().logout();
        mWebview.destroy();
        if (jsBridge.isCJInit()) {
            Loan.getInstance(getApplicationContext()).clearData();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the contact pick. Its result goes to the page under the key the bridge
        // stored, for example {"name":"Ann","mobileNo":"13800000000"}. A missing field becomes the
        // quoted text "null".
        if (resultCode == RESULT_OK && requestCode == 0) {
            Bundle linkManBundle = LinkmanUtil.getLinkMan(this, data);
            String response = "{\"name\":\"" + (linkManBundle.getString("name")) + "\",\"mobileNo\":\"" + (linkManBundle.getString("mobileNo")) + "\"}";
            lxjrCallBack(jsBridge.getCallbackKey(), response);
        } else {
            // A cancelled contact pick also lands here and is ignored. Only TO_DETAIL_LOAN closes
            // the activity, and only when isAll is false.
            if (!isAll && requestCode == TO_DETAIL_LOAN) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through the WebView history first. The activity's default handling runs
            // only when there is no earlier page to return to.
            if (mWebview.canGoBack()) {
                mWebview.goBack();//返回上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
