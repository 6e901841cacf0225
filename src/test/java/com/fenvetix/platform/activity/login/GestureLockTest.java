package com.fenvetix.platform.activity.login;

import static com.fenvetix.platform.activity.login.LoginFlowTest.CASHIER;
import static com.fenvetix.platform.activity.login.LoginFlowTest.clickDialog;
import static com.fenvetix.platform.activity.login.LoginFlowTest.draw;
import static com.fenvetix.platform.activity.login.LoginFlowTest.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.cloudbox.activity.HomeActivity;
import com.fenvetix.cloudbox.activity.PreActivity;
import com.fenvetix.foundation.encryption.Digest;
import com.fenvetix.platform.R;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.dao.UserDao;
import com.fenvetix.ui.module.lockpattern.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A saved user with a gesture password is asked for the gesture at the next start; five
 * wrong gestures log the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    private Application app;
    private LoginFlowTest.Steps steps;
    private LoginGestureLockActivity lock;
    private LockPatternView pattern;

    @Before
    public void setUp() throws Exception {
        app = LoginFlowTest.freshApp();
        TestSession.login(CASHIER);
        User user = ApplicationEx.getInstance().getSession().getUser();
        user.setGesturePassword(Digest.hash("00010212"));   // cells 0,1,2,5
        user.save();
        // the next start: a new process has an empty session
        ApplicationEx.getInstance().getSession().setUser(null);
        ApplicationEx.getInstance().getSession().setLoggedIn(false);

        steps = new LoginFlowTest.Steps();
        lock = (LoginGestureLockActivity) steps.run(new Intent(app, PreActivity.class));
        pattern = (LockPatternView) lock.findViewById(R.id.loginlock);
    }

    @Test
    public void secondStartAsksForTheGestureThenOpensHome() throws Exception {
        assertEquals("欢迎   138****0002", ((TextView) lock.findViewById(R.id.loginglname)).getText().toString());

        draw(pattern, 0, 1, 2, 4);
        assertEquals(String.format(app.getString(R.string.plat_gesture_pwd_what_error), 4),
                ((TextView) lock.findViewById(R.id.logingldraw)).getText().toString());
        assertFalse(lock.isFinishing());

        draw(pattern, 0, 1, 2, 5);
        steps.returnTo(steps.pre, lock);
        assertEquals(HomeActivity.class.getName(), steps.nextIntent().getComponent().getClassName());
        assertTrue(ApplicationEx.getInstance().getSession().isLoggedIn());
        assertEquals(CASHIER, ApplicationEx.getInstance().getSession().getUser().getMobile());
    }

    @Test
    public void fiveWrongGesturesLogOut() throws Exception {
        for (int i = 0; i < 4; i++) {
            draw(pattern, 8, 7, 6, 3);
        }
        assertEquals(null, shownDialog(lock));
        draw(pattern, 8, 7, 6, 3);
        assertNotNull(shownDialog(lock));

        clickDialog(lock, app.getString(R.string.ui_certain));
        assertTrue(lock.isFinishing());
        Intent pre = steps.nextIntent();
        assertEquals(PreActivity.class.getName(), pre.getComponent().getClassName());
        assertEquals("loginOut", pre.getStringExtra("key_action_flag"));
        assertFalse(UserDao.getInstance().hasLoginUser());
        assertEquals("", UserDao.getInstance().getGesturePassword(CASHIER));
    }
}
