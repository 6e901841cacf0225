package com.fenvetix.platform.activity;

import com.fenvetix.foundation.cordova.cordova.CordovaChromeClient;
import com.fenvetix.foundation.cordova.cordova.CordovaInterface;
import com.fenvetix.foundation.cordova.cordova.CordovaWebView;
import com.fenvetix.foundation.util.LogUtil;

/**
 * 此ChromeClient用于CordovaWebActivity关联的cordovaWebView
 */
public class CordovaWebActivityChromeClient extends CordovaChromeClient {

    public CordovaWebActivityChromeClient(CordovaInterface cordova, CordovaWebView webView) {
        super(cordova, webView);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {

        if (message != null) {
            if (message.startsWith("ExecuteNativeCmd://")) {
                String cmd = message.substring("ExecuteNativeCmd://".length());
                this.handleNativeCommand(cmd);
                return;
            }
        }

        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    private void handleNativeCommand(String cmd) {
        // Unknown commands are dropped without any effect.
        if ("goBack".equals(cmd)) {
            try{
                navigateBack();
            } catch(Exception ex){
                ex.getMessage();
                LogUtil.logEmpty();
            }
        }
    }

    private void navigateBack(){
        // Posted to the UI thread because WebView navigation must run there.
        cordova.getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if(appView.canGoBack()){
                    appView.goBack();
                } else {
                    cordova.getActivity().onBackPressed();
                }
            }
        });
    }

}
