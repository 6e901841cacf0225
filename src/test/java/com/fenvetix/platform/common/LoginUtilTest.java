package com.fenvetix.platform.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.cloudbox.activity.PreActivity;
import com.fenvetix.platform.activity.login.LoginActivity;
import com.fenvetix.platform.activity.login.LoginFlowTest;
import com.fenvetix.platform.dao.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Logout: ending the session with the server returns to the pre page and asks for a password. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {

    @Test
    public void logoutWithRequestEndsTheSessionAndTheNextStartAsksForThePassword() throws Exception {
        Application app = LoginFlowTest.freshApp();
        TestSession.login(LoginFlowTest.CASHIER);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        LoginUtil.logoutWithRequest(page);
        AppStart.idle(2000);
        assertTrue(StandInServer.requests().contains("POST /common/logout.do"));
        assertFalse(ApplicationEx.getInstance().getSession().isLoggedIn());
        assertFalse(UserDao.getInstance().hasLoginUser());
        assertEquals(LoginFlowTest.CASHIER, LklPreferences.getInstance().getString("login_name"));
        assertTrue(page.isFinishing());
        Intent pre = shadowOf(app).getNextStartedActivity();
        assertEquals(PreActivity.class.getName(), pre.getComponent().getClassName());
        assertEquals("loginOut", pre.getStringExtra("key_action_flag"));

        Robolectric.buildActivity(PreActivity.class, pre).setup();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
