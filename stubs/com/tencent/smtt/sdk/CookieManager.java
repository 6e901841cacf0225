/*
 * Stand-in for X5's CookieManager (com.tencent.smtt.sdk.CookieManager), handing on to
 * android.webkit.CookieManager. Shortened names: static a() = getInstance,
 * b() = accept cookies, a(url, cookie) = set one cookie for the URL.
 */
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private CookieManager() {
    }

    public static synchronized CookieManager a() {
        if (instance == null) {
            instance = new CookieManager();
        }
        return instance;
    }

    public void b() {
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
    }

    public void a(String url, String cookie) {
        android.webkit.CookieManager.getInstance().setCookie(url, cookie);
    }
}
