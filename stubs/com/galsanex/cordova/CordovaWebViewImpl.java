// Stand-in for the SDK's repackaged Cordova 4+-style bridge: CordovaWebView over an engine. The
// page calls _cordovaNative.exec(service, action, callbackId, argsJson) (see SystemWebViewEngine);
// each result comes back as cordova.callbackFromNative(callbackId, isSuccess, status, [message],
// keepCallback).
package com.galsanex.cordova;

import android.content.Intent;

import java.util.List;

public class CordovaWebViewImpl implements CordovaWebView {
    private final CordovaWebViewEngine engine;
    private CordovaInterface cordova;
    private PluginManager pluginManager;

    public CordovaWebViewImpl(CordovaWebViewEngine engine) {
        this.engine = engine;
    }

    /**
     * No preference changes how this bridge works, so preferences are not kept.
     */
    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        if (this.cordova != null) {
            throw new IllegalStateException("CordovaWebView is already initialized");
        }
        this.cordova = cordova;
        pluginManager = new PluginManager(this, cordova, pluginEntries);
        engine.init(this, cordova, pluginManager);
    }

    @Override
    public boolean isInitialized() {
        return cordova != null;
    }

    @Override
    public void loadUrl(String url) {
        engine.loadUrl(url);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (pluginManager != null) {
            pluginManager.onNewIntent(intent);
        }
    }

    @Override
    public void handleStop() {
        if (pluginManager != null) {
            pluginManager.onStop();
        }
    }

    @Override
    public void handleDestroy() {
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        engine.destroy();
    }

    @Override
    public void clearCache() {
        engine.clearCache();
    }

    @Override
    public void clearHistory() {
        engine.clearHistory();
    }

    @Override
    public ICordovaCookieManager getCookieManager() {
        return engine.getCookieManager();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CordovaWebViewEngine getEngine() {
        return engine;
    }

    /**
     * The script runs on the UI thread.
     */
    @Override
    public void sendPluginResult(PluginResult result, String callbackId) {
        final String script = result.toCallbackScript(callbackId);
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                engine.evaluateJavascript(script);
            }
        });
    }

    @Override
    public Object postMessage(String id, Object data) {
        return cordova != null ? cordova.onMessage(id, data) : null;
    }
}
