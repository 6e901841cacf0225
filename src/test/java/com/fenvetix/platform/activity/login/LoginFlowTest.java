package com.fenvetix.platform.activity.login;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.activity.HomeActivity;
import com.fenvetix.cloudbox.activity.PreActivity;
import com.fenvetix.foundation.util.DeviceUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.protocal.ProtocalActivity;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.dao.UserDao;
import com.fenvetix.ui.dialog.AlertDialog;
import com.fenvetix.ui.module.lockpattern.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Login from the pre page against the stand-in server: protocol, device SMS auth, gesture
 * setup, then home or role setup; refusals by the server. The step helpers are shared with the
 * gesture and net tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /** Seed cashier of merchant M0001, wallet open, no device bound. */
    public static final String CASHIER = "13800000002";
    /** Seed user without merchant and wallet. */
    public static final String NO_MERCHANT = "13800000003";
    public static final String PASSWORD = "abc12345";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = freshApp();
    }

    public static Application freshApp() throws Exception {
        return TestSession.fresh();
    }

    @Test
    public void newDeviceLoginPassesSmsAuthSetsGestureAndReachesHome() throws Exception {
        Steps s = new Steps();
        LoginActivity login = (LoginActivity) s.run(new Intent(app, PreActivity.class));
        typeAndLogin(login, CASHIER, PASSWORD);

        clickDialog(login, app.getString(R.string.button_ok));
        DeviceAuthActivity auth = (DeviceAuthActivity) s.startNext();
        ((EditText) find(auth.getWindow().getDecorView(), EditText.class)).setText(StandInServer.lastSmsCode(CASHIER));
        clickText(auth, app.getString(R.string.button_ok));
        s.returnTo(login, auth);
        assertTrue(StandInServer.isDeviceBound(CASHIER, DeviceUtil.getDeviceId(app)));

        SetGestureLockActivity gesture = (SetGestureLockActivity) s.startNext();
        LockPatternView pattern = (LockPatternView) gesture.findViewById(R.id.setgllock);
        draw(pattern, 0, 1, 2, 5);
        draw(pattern, 0, 1, 2, 5);
        s.returnTo(login, gesture);

        s.returnTo(s.pre, login);
        assertEquals(HomeActivity.class.getName(), s.nextIntent().getComponent().getClassName());
        assertTrue(ApplicationEx.getInstance().getSession().isLoggedIn());
        assertTrue(UserDao.getInstance().getLoginUser().hasGesturePassword());
    }

    @Test
    public void serverRefusalsStopTheLogin() throws Exception {
        LoginActivity login = (LoginActivity) new Steps().run(new Intent(app, PreActivity.class));

        // wrong password: the server's message is shown and the user stays on the login page
        typeAndLogin(login, CASHIER, "wrong999");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(ApplicationEx.getInstance().getSession().isLoggedIn());

        // an account being cancelled is stopped by the logoff query before login.do
        StandInServer.setLogoffStatus(NO_MERCHANT, 1);
        int before = StandInServer.requests().size();
        typeAndLogin(login, NO_MERCHANT, PASSWORD);
        assertEquals(app.getString(R.string.plat_user_logout_status_error_0), ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandInServer.requests().size() - before);
    }

    @Test
    public void closedWalletNeedsProtocolAndNoRoleGoesToRoleSetup() throws Exception {
        StandInServer.bindDevice(NO_MERCHANT, DeviceUtil.getDeviceId(app));
        Steps s = new Steps();
        LoginActivity login = (LoginActivity) s.run(new Intent(app, PreActivity.class));

        // declining the service protocol ends the session
        typeAndLogin(login, NO_MERCHANT, PASSWORD);
        ProtocalActivity protocol = (ProtocalActivity) s.startNext();
        clickText(protocol, "不同意");
        s.returnTo(login, protocol);
        assertFalse(ApplicationEx.getInstance().getSession().isLoggedIn());

        // accepting it goes on to gesture setup; skipping that leads a user without a merchant
        // to the role setup business
        typeAndLogin(login, NO_MERCHANT, PASSWORD);
        protocol = (ProtocalActivity) s.startNext();
        clickText(protocol, "同意");
        s.returnTo(login, protocol);
        SetGestureLockActivity gesture = (SetGestureLockActivity) s.startNext();
        clickText(gesture, app.getString(R.string.plat_skip));
        s.returnTo(login, gesture);
        Intent roles = s.nextIntent();
        assertEquals("setroles", roles.getStringExtra("business"));
        assertFalse(login.isFinishing());
    }

    // ---- steps shared by the platform tests ----

    /** Starts activities and hands their results back, as the system would. */
    public static class Steps {
        public Activity pre;
        private Intent lastIntent;

        public Activity run(Intent intent) throws Exception {
            pre = Robolectric.buildActivity(PreActivity.class, intent).setup().get();
            AppStart.idle(1000);
            return startNext();
        }

        public Intent nextIntent() {
            lastIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no activity started", lastIntent);
            return lastIntent;
        }

        /** Starts the activity started last. */
        public Activity startNext() throws Exception {
            Intent intent = nextIntent();
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            AppStart.idle(1000);
            return a;
        }

        /** The child has finished: its result goes back to the parent that started it. */
        public void returnTo(Activity parent, Activity child) throws Exception {
            assertTrue(child.getClass().getSimpleName() + " not finished", child.isFinishing());
            Intent started = child.getIntent();
            shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            AppStart.idle(2000);
        }
    }

    public static void typeAndLogin(LoginActivity login, String mobile, String password) throws Exception {
        ((EditText) login.findViewById(R.id.plat_activity_login_phone_edit)).setText(mobile);
        ((EditText) login.findViewById(R.id.plat_activity_login_password_edit)).setText(password);
        Button button = (Button) login.findViewById(R.id.plat_login_button);
        assertTrue(button.isEnabled());
        Thread.sleep(850); // the page drops a second click on the same view within 800 ms
        button.performClick();
        AppStart.idle(2000);
    }

    /** Draws the cells (numbered 0..8 row by row) on the pattern view by touch. */
    public static void draw(LockPatternView view, int... cells) throws Exception {
        float cw = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float ch = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = view.getPaddingLeft() + cw * (cells[i] % 3) + cw / 2;
            float y = view.getPaddingTop() + ch * (cells[i] / 3) + ch / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        AppStart.idle(1000);
    }

    public static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public static View findText(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public static void clickText(Activity a, String text) throws Exception {
        View v = findText(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        // a tap lands on the nearest clickable view around the text
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppStart.idle(1000);
    }

    /** The texts of the AlertDialog shown by the activity, or null. */
    public static AlertDialog shownDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertDialog && ((AlertDialog) f).getDialog() != null && ((AlertDialog) f).getDialog().isShowing()) {
                return (AlertDialog) f;
            }
        }
        return null;
    }

    /** Clicks the button with the text in the shown AlertDialog of the activity. */
    public static void clickDialog(FragmentActivity activity, String text) throws Exception {
        AlertDialog dialog = shownDialog(activity);
        assertNotNull("no dialog", dialog);
        View v = findText(dialog.getDialog().getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
        AppStart.idle(2000);
    }
}
