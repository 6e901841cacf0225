// Stand-in for the SDK's repackaged Cordova 4+-style bridge: the view that actually shows the page
// for a CordovaWebView.
package com.galsanex.cordova;

public interface CordovaWebViewEngine {

    void init(CordovaWebView parentWebView, CordovaInterface cordova, PluginManager pluginManager);

    void loadUrl(String url);

    /**
     * Runs script in the page shown.
     */
    void evaluateJavascript(String script);

    void clearCache();

    void clearHistory();

    ICordovaCookieManager getCookieManager();

    void destroy();
}
