// Stand-in for the app's repackaged Cordova 3.x-style bridge: the chrome client a host sets on its
// CordovaWebView; keeps the host and the view for subclasses.
package com.fenvetix.foundation.cordova.cordova;

import android.webkit.WebChromeClient;

public class CordovaChromeClient extends WebChromeClient {
    protected CordovaInterface cordova;
    protected CordovaWebView appView;

    public CordovaChromeClient(CordovaInterface cordova, CordovaWebView view) {
        this.cordova = cordova;
        this.appView = view;
    }
}
