/*
 * Page client for LklCreditActivity's WebView. It keeps every navigation inside the WebView, stops
 * and blanks the view when a load fails, and dismisses the activity's loading dialog when a page
 * finishes.
 */
package com.velrorio.lklcreditsdk;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MonitorWebClient extends WebViewClient {
    final LklCreditActivity activity;

    MonitorWebClient(LklCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load each URL itself instead of passing it to another
        // app.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Each call has its own try block, so clearView still runs if stopLoading throws. Any
        // exceptions are dropped.
        try {
            activity.mWebview.stopLoading();
        } catch (Exception e) {
        }
        try {
            activity.mWebview.clearView();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The null and isShowing checks let later page loads pass through without error once the
        // dialog is gone.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        super.onPageFinished(view, url);
    }
}
