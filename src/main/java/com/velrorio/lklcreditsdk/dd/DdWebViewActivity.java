package com.velrorio.lklcreditsdk.dd;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrorio.lklcreditsdk.R;
import com.velrorio.lklcreditsdk.yrd.YrdWebViewActivity;

/**
 * 网页页面：与 YrdWebViewActivity 相同，extras requestUrl / mainColor / title；
 * 没有传入标题时显示页面标题。
 */
public class DdWebViewActivity extends YrdWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final TextView titleView = (TextView) findViewById(R.id.title_content);
        ((WebView) findViewById(R.id.webview)).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (TextUtils.isEmpty(titleView.getText())) {
                    titleView.setText(title);
                }
            }
        });
    }
}
