// Stand-in for the SDK's repackaged Cordova 4+-style bridge: base of the native services the page
// calls by name (registered in res/xml/tf_config.xml). execute returning false means the action is
// unknown.
package com.galsanex.cordova;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {
    public CordovaWebView webView;
    public CordovaInterface cordova;

    /**
     * Called by the plugin manager once, right after the plugin is created.
     */
    public final void privateInitialize(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onStop() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Answer to CordovaInterface.requestPermissions made by this plugin.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
