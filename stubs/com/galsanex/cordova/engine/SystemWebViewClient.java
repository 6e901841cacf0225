// Stand-in for the SDK's repackaged Cordova 4+-style bridge: the engine's WebViewClient. A load
// error is passed to the host as message "onReceivedError" ({errorCode, description, url}).
package com.galsanex.cordova.engine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemWebViewClient extends WebViewClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebViewClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        JSONObject data = new JSONObject();
        try {
            data.put("errorCode", errorCode);
            data.put("description", description);
            data.put("url", failingUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parentEngine.parentWebView.postMessage("onReceivedError", data);
    }
}
