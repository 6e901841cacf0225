package com.velrorio.lklcreditsdk.yfq;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velrorio.lklcreditsdk.R;
import com.velrorio.lklcreditsdk.Utils.StatusBarUtil;

public class YfqWebViewActivity extends Activity {

    private String requestUrl;
    private TextView titleView;

    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_yrd_web_view);
        mWebview = (WebView) findViewById(R.id.webview);

        initData();
        initWebView();
    }

    private void initData() {
        Bundle b = getIntent().getExtras();
        requestUrl = b.getString("requestUrl");

        View bgView = findViewById(R.id.bg_view);
        String mainColor = b.getString("mainColor");
        StatusBarUtil.setColor(this, Color.parseColor(mainColor));
        bgView.setBackgroundColor(Color.parseColor(mainColor));

        titleView = (TextView) findViewById(R.id.title_content);
        titleView.setText(b.getString("title"));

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

    private void initWebView() {
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setDatabaseEnabled(true);
        String path = getApplicationContext().getDir("database", 0).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(path);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 没有传入标题时显示页面标题
                if (TextUtils.isEmpty(titleView.getText())) {
                    titleView.setText(title);
                }
            }
        });
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        mWebview.loadUrl(requestUrl);
    }

    @Override
    protected void onDestroy() {
        mWebview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
