package com.fenvetix.platform.activity;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.PluginResult;
import com.fenvetix.platform.config.Config;
import com.fenvetix.platform.launcher.BusinessLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CordovaWebActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
    }

    /** A web business from the launcher table opens its bundle page in the host, whose bridge reaches the plugins. */
    @Test
    public void webBusinessOpensPageWithPlugins() throws Exception {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessLauncher.getInstance().launchForResult(login, "register", null, 0);
        Intent started = shadowOf(login).getNextStartedActivity();
        Activity top = AppStart.run(started);

        assertTrue(top instanceof CordovaWebActivity);
        CordovaWebActivity host = (CordovaWebActivity) top;
        assertEquals(Config.getBasePath() + "webapp/register/index.html",
                shadowOf(host.getWebView()).getLastLoadedUrl());

        CallbackContext debug = host.getWebView().exec("Analytics", "isDebug", "c1", "[]");
        assertEquals(PluginResult.Status.OK.ordinal(), debug.getResults().get(0).getStatus());
        CallbackContext unknown = host.getWebView().exec("NoSuch", "x", "c2", "[]");
        assertEquals(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION.ordinal(), unknown.getResults().get(0).getStatus());
        CallbackContext badAction = host.getWebView().exec("Cache", "nothing", "c3", "[]");
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), badAction.getResults().get(0).getStatus());
    }

    /** The page's "goBack" console command closes the page when it has no history left. */
    @Test
    public void goBackCommandClosesPageWithoutHistory() throws Exception {
        Activity top = AppStart.run(new Intent(RuntimeEnvironment.getApplication(), CordovaWebActivity.class)
                .putExtra("url", "http://127.0.0.1:1/page.html").putExtra("title", "页面"));
        CordovaWebActivity host = (CordovaWebActivity) top;
        shadowOf(host.getWebView()).getWebChromeClient().onConsoleMessage("ExecuteNativeCmd://goBack", 1, "x");
        AppStart.idle(300);
        assertTrue(host.isFinishing());
    }
}
