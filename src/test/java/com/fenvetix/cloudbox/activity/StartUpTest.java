package com.fenvetix.cloudbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.platform.activity.login.LoginActivity;
import com.fenvetix.platform.common.LklPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** App start (up to the integrity check), guide pager, pre page with its login gate. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSession.fresh();
    }

    @Test
    public void launcherStartEndsAtTheIntegrityWarning() throws Exception {
        Activity splash = AppStart.run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        assertTrue(splash instanceof SplashActivity);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull(warning);
        assertTrue(AppStart.texts(warning.getWindow().getDecorView()).contains("警告!"));
        // The refused check stops the start: nothing is launched and the version is not recorded.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", LklPreferences.getInstance().getString("app_code"));

        warning.getWindow().getDecorView().findViewById(R.id.dialog_bottom_button).performClick();
        AppStart.idle(500);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guidePagesLeadToThePrePage() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent()).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide);
        assertEquals(3, pager.getAdapter().getCount());
        View indicator = guide.findViewById(R.id.indicator);

        for (int page = 0; page < 2; page++) {
            assertEquals(View.VISIBLE, indicator.getVisibility());
            pager.findViewWithTag(page).findViewById(R.id.guide_go_on).performClick();
            AppStart.idle(500);
            assertEquals(page + 1, pager.getCurrentItem());
        }
        // The last page hides the dots and its button opens "pre" from the launcher table.
        assertEquals(View.GONE, indicator.getVisibility());
        pager.findViewById(R.id.guide_login).performClick();
        assertEquals(PreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void updateGuideHasOnePage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                new Intent().putExtra("KEY_UPDATE", true)).setup().get();
        assertEquals(1, ((ViewPager) guide.findViewById(R.id.guide)).getAdapter().getCount());
    }

    @Test
    public void prePageWithoutASavedUserAsksForLogin() throws Exception {
        Activity top = AppStart.run(new Intent(app, PreActivity.class));

        assertTrue(top instanceof LoginActivity);
        assertFalse(top.isFinishing());
    }
}
