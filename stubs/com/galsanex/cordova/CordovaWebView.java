// Stand-in for the SDK's repackaged Cordova 4+-style bridge: the Cordova side of one web page
// host, independent of the view that draws it (see CordovaWebViewEngine).
package com.galsanex.cordova;

import android.content.Intent;

import java.util.List;

public interface CordovaWebView {

    /**
     * Sets up the plugins and the engine; must come before any page is loaded.
     */
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    boolean isInitialized();

    /**
     * Loads a page, or runs a "javascript:" address in the page shown.
     */
    void loadUrl(String url);

    void onNewIntent(Intent intent);

    void handleStop();

    void handleDestroy();

    void clearCache();

    void clearHistory();

    ICordovaCookieManager getCookieManager();

    PluginManager getPluginManager();

    CordovaWebViewEngine getEngine();

    /**
     * Hands a plugin result to the page's callback with the given id.
     */
    void sendPluginResult(PluginResult result, String callbackId);

    /**
     * Passes a message from the engine (for example "onReceivedError") to the host.
     */
    Object postMessage(String id, Object data);
}
