/*
 * Activity that shows a web page in a WebView under a coloured title bar. The URL, colour and
 * title come from the launching Intent's extras. onCreate fills the views from those extras first,
 * then configures the WebView with caching, storage and geolocation before loading the URL. The
 * back arrow and the hardware back key both step back through the page history, and the activity
 * closes only when no history remains. MonitorWebClient and AppCacheWebChromeClient hold this
 * activity and work on its WebView.
 */
package com.velrorio.lklcreditsdk.yrd;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrorio.lklcreditsdk.R;
import com.velrorio.lklcreditsdk.Utils.StatusBarUtil;

public class YrdWebViewActivity extends Activity{

    /**
     * Set in initData and loaded in initWebView.
     */
    private String requestUrl;

    /**
     * Package-private so that MonitorWebClient can stop, clear and navigate it.
     */
    WebView mWebview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yrd_web_view);
        mWebview = (WebView) findViewById(R.id.webview);

        // This order matters: initData must set requestUrl before initWebView loads it.
        initData();
        initWebView();
    }

    private void initData() {
        Bundle b = getIntent().getExtras();
        // The Intent must carry extras; if getExtras returns null, this line throws.
        requestUrl = b.getString("requestUrl");

        View bgView = findViewById(R.id.bg_view);
        String mainColor = b.getString("mainColor");
        // The same colour tints both the status bar and the title bar background.
        StatusBarUtil.setColor(this, Color.parseColor(mainColor));
        bgView.setBackgroundColor(Color.parseColor(mainColor));

        TextView title = (TextView) findViewById(R.id.title_content);
        title.setText(b.getString("title"));

        findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private AppCacheWebChromeClient appCacheWebChromeClient;

    private void initWebView() {
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setEnableSmoothTransition(true);
        settings.setDatabaseEnabled(true);
        // One private "database" directory holds both the geolocation database and the application
        // cache.
        String path = getApplicationContext().getDir("database", 0).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(path);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(path);
        // 5 × 1048576 = 5,242,880 bytes, which is 5 MB before AppCacheWebChromeClient raises the
        // quota.
        settings.setAppCacheMaxSize(5 * 1048576);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This second call replaces the previous one, so LOAD_DEFAULT is the mode in effect.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        appCacheWebChromeClient = new AppCacheWebChromeClient(this);
        mWebview.setWebChromeClient(appCacheWebChromeClient);
        mWebview.setWebViewClient(new MonitorWebClient(this));
        mWebview.loadUrl(requestUrl);
    }

    private void lxjrCallBack(final String type, final String val) {
        // Builds a javascript: call that passes type and val as single-quoted string literals to
        // window.__lxjrAPI.invokeJsCallback.
        final String url = "javascript:window.__lxjrAPI.invokeJsCallback('" + type + "','" + val + "')";

        mWebview.evaluateJavascript(url, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity tears down.
        mWebview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            // Consuming the event keeps the activity open while there is page history.
            mWebview.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }
}
