/*
 * WebViewClient for YrdWebViewActivity that keeps navigation inside the WebView and recovers from
 * load errors by working on the activity's WebView.
 */
package com.velrorio.lklcreditsdk.yrd;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MonitorWebClient extends WebViewClient {
    final YrdWebViewActivity activity;

    MonitorWebClient(YrdWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself rather than handing it to another
        // app.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // Each step runs in its own try block, so a failure in stopLoading does not skip clearView
        // or the step back.
        try {
            activity.mWebview.stopLoading();
        } catch (Exception e) {
        }

        try {
            activity.mWebview.clearView();
        } catch (Exception e) {
        }

        // Returns to the previous page so an error page does not stay shown; when there is no
        // history, nothing more is done.
        if (activity.mWebview.canGoBack()) {
            activity.mWebview.goBack();
        }
    }
}
