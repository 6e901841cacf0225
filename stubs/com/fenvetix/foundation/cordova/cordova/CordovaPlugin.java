// Stand-in for the app's repackaged Cordova 3.x-style bridge: base of the native services the
// page calls by name. A call arrives as execute(action, JSONArray, ...), which by default hands
// the arguments on as CordovaArgs; returning false means the action is unknown.
package com.fenvetix.foundation.cordova.cordova;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {
    public CordovaWebView webView;
    public CordovaInterface cordova;

    /**
     * Called once, right after the plugin is created for its web view.
     */
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return execute(action, new CordovaArgs(args), callbackContext);
    }

    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        return false;
    }

    public void onPause(boolean multitasking) {
    }

    public void onResume(boolean multitasking) {
    }

    public void onDestroy() {
    }

    /**
     * Called when the web view starts a new page: callbacks of the old page are gone.
     */
    public void onReset() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
