// Stand-in for the SDK's repackaged Cordova 4+-style bridge: the engine's cookies, kept by
// android.webkit.CookieManager.
package com.galsanex.cordova.engine;

import android.webkit.CookieManager;

import com.galsanex.cordova.ICordovaCookieManager;

public class SystemCookieManager implements ICordovaCookieManager {
    private final CookieManager cookieManager;

    public SystemCookieManager(SystemWebView webView) {
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    @Override
    public void clearCookies() {
        cookieManager.removeAllCookies(null);
    }

    @Override
    public void setCookie(String url, String value) {
        cookieManager.setCookie(url, value);
    }

    @Override
    public void flush() {
        cookieManager.flush();
    }
}
