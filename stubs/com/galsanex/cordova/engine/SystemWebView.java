// Stand-in for the SDK's repackaged Cordova 4+-style bridge: the android.webkit.WebView a
// SystemWebViewEngine drives.
package com.galsanex.cordova.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SystemWebView extends WebView {

    public SystemWebView(Context context) {
        super(context);
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
