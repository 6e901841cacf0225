/*
 * Cordova plugin giving scripts a string key-value cache backed by CacheDao, with keys optionally
 * prefixed by the session user's mobile. The prefix is captured once in initialize. put and get
 * share one argument layout: key, value, and a per-user flag.
 */
package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaArgs;
import com.fenvetix.foundation.cordova.cordova.CordovaInterface;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.cordova.cordova.CordovaWebView;
import com.fenvetix.foundation.dao.CacheDao;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;

public class CachePlugin extends CordovaPlugin {

    /**
     * Empty when no user was logged in at initialize, which makes per-user keys identical to
     * shared ones.
     */
    private String userPrefix;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {

        User user = ApplicationEx.getInstance().getSession().getUser();
        userPrefix = user != null ? user.getMobile() : "";

        super.initialize(cordova, webView);
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) {
        switch (action) {
            case "put":
                return putCache(args, callbackContext);
            case "get":
                return getCache(args, callbackContext);
            default:
                // Other actions fall through to the base plugin's handling.
                return super.execute(action, args, callbackContext);
        }
    }

    private boolean putCache(CordovaArgs args, CallbackContext callbackContext) {

        // The per-user flag is on when the argument is absent or null; an explicit false is needed
        // for a shared key.
        boolean user = (args.isNull(2) || args.optBoolean(2));

        // A null key becomes "" and gets no prefix, even in per-user mode.
        String key = args.isNull(0) ? "" : buildKey(user, args.optString(0));
        String value = args.isNull(1) ? "" : args.optString(1);

        CacheDao.getInstance().save(key, value);

        callbackContext.success();

        return true;
    }

    private boolean getCache(CordovaArgs args, CallbackContext callbackContext) {

        boolean user = (args.isNull(2) || args.optBoolean(2));

        String key = args.isNull(0) ? "" : buildKey(user, args.optString(0));
        // The second argument is passed to read together with the key, and read's result replaces
        // it.
        String value = args.isNull(1) ? "" : args.optString(1);

        value = CacheDao.getInstance().read(key, value);

        callbackContext.success(value);

        return true;
    }

    private String buildKey(boolean per, String key) {

        if (per) {
            // Plain concatenation with no separator, e.g. prefix "u1" and key "token" give
            // "u1token".
            return userPrefix.concat(key);
        } else {
            return key;
        }
    }
}
