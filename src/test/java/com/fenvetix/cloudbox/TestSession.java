package com.fenvetix.cloudbox;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.util.DeviceUtil;
import com.fenvetix.platform.activity.login.UserLoginManager;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.CommonEncrypt;
import com.fenvetix.platform.common.LklPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Logs a stand-in server user in through the app's own login code (UserLoginManager), on a device
 * the server knows, with gesture-lock setup skipped as the user may do, so that pages behind the
 * login gate start with a session.
 */
public final class TestSession {

    public static final String PASSWORD = "abc12345";

    private TestSession() {
    }

    public static void login(String mobile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandInServer.start();
        StandInServer.configureApp(app);
        StandInServer.bindDevice(mobile, DeviceUtil.getDeviceId(app));
        LklPreferences.getInstance().putBoolean("igonre_set_gesture" + mobile, true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserLoginManager.getInstance().login(host, true, mobile, CommonEncrypt.encryptWithLoginKey(PASSWORD), null);
        for (int i = 0; i < 40 && !ApplicationEx.getInstance().getSession().isLoggedIn(); i++) {
            AppStart.idle(250);
        }
        AppStart.idle(500);
        if (!ApplicationEx.getInstance().getSession().isLoggedIn()) {
            throw new IllegalStateException("login of " + mobile + " failed: " + StandInServer.requests() + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }
}
