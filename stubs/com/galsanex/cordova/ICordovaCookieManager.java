// Stand-in for the SDK's repackaged Cordova 4+-style bridge: cookie access of a web view engine.
package com.galsanex.cordova;

public interface ICordovaCookieManager {

    void clearCookies();

    void setCookie(String url, String value);

    void flush();
}
