package com.fenvetix.platform.cordovaplugin;

import android.content.Intent;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.PluginResult;
import com.fenvetix.platform.activity.CordovaWebActivity;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: a web business page in the Cordova host, and the page's calls into its plugins. */
final class WebPage {
    final ActivityController<CordovaWebActivity> controller;
    final CordovaWebActivity activity;

    private WebPage(ActivityController<CordovaWebActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Opens the web host on the given business page, as BusinessLauncher does. */
    static WebPage open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CordovaWebActivity.class)
                .putExtra("url", page).putExtra("business", "test");
        return new WebPage(Robolectric.buildActivity(CordovaWebActivity.class, intent).setup());
    }

    /** Calls service.action as the page's cordova.exec does (args: JSON array text). */
    CallbackContext exec(String service, String action, String args) {
        return activity.getWebView().exec(service, action, service + action, args);
    }

    /** A signed-in user with the given fields (JSON as login.do returns it). */
    static User signIn(String userJson) throws Exception {
        User user = new User(new JSONObject(userJson));
        ApplicationEx.getInstance().getSession().setUser(user);
        ApplicationEx.getInstance().getSession().setLoggedIn(true);
        return user;
    }

    static PluginResult last(CallbackContext context) {
        return context.getResults().get(context.getResults().size() - 1);
    }

    /** The message of the last result, as the page gets it: strings unquoted. */
    static String message(CallbackContext context) throws Exception {
        String message = last(context).getMessage();
        return message.startsWith("\"") ? new org.json.JSONTokener(message).nextValue().toString() : message;
    }
}
