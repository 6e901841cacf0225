/*
 * Stand-in for X5's WebChromeClient (com.tencent.smtt.sdk.WebChromeClient), with the callbacks
 * under the shortened names the tree overrides; com.tencent.smtt.sdk.WebView calls them from
 * android.webkit.WebChromeClient:
 * a(WebView,int) = onProgressChanged, a(WebView,String) = onReceivedTitle,
 * a(String,GeolocationPermissionsCallback) = onGeolocationPermissionsShowPrompt,
 * a(ValueCallback<Uri[]>) = onShowFileChooser (default: false, not handled),
 * a(WebView,Message) = onCreateWindow (default: false, no window).
 */
package com.tencent.smtt.sdk;

import android.net.Uri;
import android.os.Message;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class WebChromeClient {

    public void a(WebView webView, int progress) {
    }

    public void a(WebView webView, String title) {
    }

    public void a(String origin, GeolocationPermissionsCallback callback) {
    }

    public boolean a(ValueCallback<Uri[]> filePathCallback) {
        return false;
    }

    public boolean a(WebView webView, Message resultMsg) {
        return false;
    }
}
