// Stand-in for the SDK's repackaged Cordova 4+-style bridge: CordovaWebViewEngine on a
// SystemWebView. The page reaches the plugins as _cordovaNative.exec(service, action, callbackId,
// argsJson); calls are run on the UI thread.
package com.galsanex.cordova.engine;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.galsanex.cordova.CordovaInterface;
import com.galsanex.cordova.CordovaWebView;
import com.galsanex.cordova.CordovaWebViewEngine;
import com.galsanex.cordova.ICordovaCookieManager;
import com.galsanex.cordova.PluginManager;

public class SystemWebViewEngine implements CordovaWebViewEngine {
    protected final SystemWebView webView;
    protected final SystemCookieManager cookieManager;
    protected CordovaWebView parentWebView;
    protected CordovaInterface cordova;
    protected PluginManager pluginManager;

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
        this.cookieManager = new SystemCookieManager(webView);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void init(CordovaWebView parentWebView, CordovaInterface cordova, PluginManager pluginManager) {
        this.parentWebView = parentWebView;
        this.cordova = cordova;
        this.pluginManager = pluginManager;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SystemWebViewClient(this));
        webView.setWebChromeClient(new SystemWebChromeClient(this));
        webView.addJavascriptInterface(new ExposedJsApi(), "_cordovaNative");
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void evaluateJavascript(String script) {
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void clearCache() {
        webView.clearCache(true);
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public ICordovaCookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    public void destroy() {
        webView.destroy();
    }

    /**
     * The object the page reaches as _cordovaNative. Calls arrive on a bridge thread.
     */
    private class ExposedJsApi {
        @JavascriptInterface
        public void exec(final String service, final String action, final String callbackId, final String argsJson) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pluginManager.exec(service, action, callbackId, argsJson);
                }
            });
        }
    }
}
