package com.fenvetix.platform.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.cloudbox.activity.PreActivity;
import com.fenvetix.foundation.exception.HttpException;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.login.LoginActivity;
import com.fenvetix.platform.activity.login.LoginFlowTest;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.swiper.TerminalKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The net layer's rules: _MacValue signing, the session cookie, error codes and failures. */
@RunWith(RobolectricTestRunner.class)
public class LKLRequestTest {

    private Application app;
    private FragmentActivity host;

    /** Keeps what the request ended with. */
    static class Capture extends LKLCallbackHandler {
        LKLResponse success;
        LKLResponse failure;
        Throwable error;

        Capture(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected void onSuccess(LKLResponse response, Response raw) {
            success = response;
        }

        @Override
        protected void onComplete(boolean hasResponse, LKLResponse response, Response raw, Throwable e) {
            failure = response;
            error = e;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = LoginFlowTest.freshApp();
        TestSession.login(LoginFlowTest.CASHIER);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private Capture merchantInfo() throws Exception {
        Capture capture = new Capture(host);
        LKLRequest.create("queryMyMerchantInfo.do").setCallback(capture).send();
        AppStart.idle(2000);
        return capture;
    }

    @Test
    public void signedRequestIsAcceptedAndABadMacEndsInTheLogoutDialog() throws Exception {
        Capture ok = merchantInfo();
        assertNotNull(ok.success);
        assertEquals("2", ok.success.returnData.optString("Type"));

        // signing with another key than the session's MAC key
        User user = ApplicationEx.getInstance().getSession().getUser();
        TerminalKey.putTertiaryKey(user.getTerminalId(), user.getWorkKey());
        Capture refused = merchantInfo();
        assertEquals("TS0003", refused.failure.returnCode);
        assertTrue(LoginFlowTest.findText(LoginFlowTest.shownDialog(host).getDialog().getWindow().getDecorView(),
                "MAC校验失败") instanceof TextView);

        LoginFlowTest.clickDialog(host, app.getString(R.string.ui_certain));
        assertTrue(LklPreferences.getInstance().getBooleanFlag("login_out"));
        assertFalse(ApplicationEx.getInstance().getSession().isLoggedIn());
        Intent pre = shadowOf(app).getNextStartedActivity();
        assertEquals(PreActivity.class.getName(), pre.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void loginPageClearsTheSessionCookie() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Capture refused = merchantInfo();
        assertEquals("A00045", refused.failure.returnCode);
        assertNotNull(LoginFlowTest.shownDialog(host));
    }

    @Test
    public void unreachableServerShowsANetworkToast() throws Exception {
        TestSession.unreachableServer(app);
        Capture failed = merchantInfo();
        assertEquals(null, failed.failure);
        assertTrue(failed.error instanceof java.net.ConnectException);
        assertEquals(app.getString(R.string.plat_network_unavailable), ShadowToast.getTextOfLatestToast());
    }

    /** A server address that is no URL ends in a failure with the network toast, not a crash. */
    @Test
    public void malformedServerAddressEndsInAFailure() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(
                app.getString(R.string.debug_key_server_address), "no server").commit();
        Capture failed = merchantInfo();
        assertEquals(null, failed.failure);
        assertTrue(failed.error instanceof HttpException);
        assertEquals(app.getString(R.string.plat_network_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
