package com.dramenex.loansdk.web;

import android.content.Context;

import com.dramenex.loansdk.util.PrefsStore;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

/**
 * Writes the stored access credentials and a platform marker as cookies for one URL, one cookie
 * per call.
 */
public class CookieHelper {
    private Context context;

    public CookieHelper(Context context) {
        this.context = context;
    }

    private void setCookie(String url, String cookie) {
        CookieSyncManager.a(context);
        CookieManager cookieManager = CookieManager.a();
        cookieManager.b();
        cookieManager.a(url, cookie);
        CookieSyncManager.a();
        CookieSyncManager.b();
    }

    public final void syncCookies(String url) {
        // Names are lowercased, giving access_token and access_key_id; an absent preference gives
        // an empty value.
        setCookie(url, "ACCESS_TOKEN".toLowerCase() + "=" +
                PrefsStore.getString(context, "ACCESS_TOKEN", ""));
        setCookie(url, "ACCESS_KEY_ID".toLowerCase() + "=" +
                PrefsStore.getString(context, "ACCESS_KEY_ID", ""));
        setCookie(url, "platform=Android");
    }
}
