/*
 * Stand-in for X5's WebViewClient (com.tencent.smtt.sdk.WebViewClient), with the callbacks under
 * the shortened names the tree overrides; com.tencent.smtt.sdk.WebView calls them from
 * android.webkit.WebViewClient:
 * a(SslErrorHandler) = onReceivedSslError (default: cancel the load),
 * a(WebView,int,String,String) = onReceivedError, a(WebView,String,Bitmap) = onPageStarted,
 * a(WebView,String) = shouldOverrideUrlLoading (default: false, the WebView loads it),
 * b(WebView,String) = onPageFinished.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebViewClient {

    public void a(SslErrorHandler sslErrorHandler) {
        sslErrorHandler.cancel();
    }

    public void a(WebView webView, int errorCode, String description, String failingUrl) {
    }

    public void a(WebView webView, String url, Bitmap favicon) {
    }

    public boolean a(WebView webView, String url) {
        return false;
    }

    public void b(WebView webView, String url) {
    }
}
