package com.fenvetix.cloudbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.cloudbox.activity.home.RecordFragment;
import com.fenvetix.cloudbox.activity.home.UserFragment;
import com.fenvetix.platform.common.LklPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSession.login("13800000001");
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        AppStart.idle(3000);
    }

    /** The shell uploads the fingerprint, checks for upgrades, badges unread messages, switches tabs. */
    @Test
    public void homeShell() throws Exception {
        assertTrue(StandInServer.requests().contains("POST /devicefingerprint/deviceProduce.do"));
        assertTrue(StandInServer.requests().contains("POST /checkUpdate.do"));
        // The seed push notice is unread: the "notify_ui_message" broadcast badges the user tab.
        assertTrue(home.hasNotification);
        assertEquals(3, home.tabHost.getTabWidget().getChildCount());

        home.tabHost.getTabWidget().getChildAt(1).performClick();
        AppStart.idle(1000);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("账务") instanceof RecordFragment);

        home.tabHost.getTabWidget().getChildAt(2).performClick();
        AppStart.idle(500);
        assertTrue(home.getUserFragment() instanceof UserFragment);
        assertTrue(AppStart.texts(home.getWindow().getDecorView()).contains("138****0001"));
    }

    /** The first back press only warns; a second one within 2 s leaves the app. */
    @Test
    public void doubleBackExits() throws Exception {
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(LklPreferences.getInstance().getBoolean("isDoubleBackExit"));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
