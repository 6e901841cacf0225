/*
 * Stand-in for X5's CookieSyncManager (com.tencent.smtt.sdk.CookieSyncManager). Shortened names,
 * all static: a(Context) = create the instance, a() = the instance, b() = write the cookies
 * through now (android.webkit.CookieManager.flush).
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {

    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager a(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager a() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    public static void b() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
