// Stand-in for the app's repackaged Cordova 3.x-style bridge: the web view that hosts the page and
// its plugins. The hosting activity must implement CordovaInterface. The page calls
// _cordovaNative.exec(service, action, callbackId, argsJson); each result comes back as
// cordova.callbackFromNative(callbackId, isSuccess, status, [message], keepCallback).
package com.fenvetix.foundation.cordova.cordova;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CordovaWebView extends WebView {
    private CordovaInterface cordova;
    private PluginManager pluginManager;

    public CordovaWebView(Context context) {
        super(context);
        setup();
    }

    public CordovaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setup() {
        Context context = getContext();
        while (!(context instanceof CordovaInterface) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof CordovaInterface)) {
            throw new IllegalArgumentException("CordovaWebView needs an activity that implements CordovaInterface");
        }
        this.cordova = (CordovaInterface) context;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page has none of the old page's callbacks.
                pluginManager.onReset();
            }
        });
        pluginManager = new PluginManager(this, cordova);
        pluginManager.init();
        addJavascriptInterface(new ExposedJsApi(), "_cordovaNative");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Runs a call from the page at once on the calling thread (the page's bridge runs it on the UI
     * thread); the returned context holds the results sent so far.
     */
    public CallbackContext exec(String service, String action, String callbackId, String argsJson) {
        return pluginManager.exec(service, action, callbackId, argsJson);
    }

    /**
     * Hands a result to the page's callback; the script runs on the UI thread.
     */
    public void sendPluginResult(PluginResult result, String callbackId) {
        final String script = result.toCallbackScript(callbackId);
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    public void handlePause(boolean keepRunning) {
        pluginManager.onPause(keepRunning);
    }

    public void handleResume(boolean keepRunning) {
        pluginManager.onResume(keepRunning);
    }

    public void handleDestroy() {
        pluginManager.onDestroy();
        destroy();
    }

    /**
     * The object the page reaches as _cordovaNative. Calls arrive on a bridge thread and are run
     * on the UI thread.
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
