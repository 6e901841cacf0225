package com.fenvetix.platform.paypwd;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.foundation.encryption.RSAEncrypt;
import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.CordovaWebActivity;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.swiper.TerminalKey;
import com.fenvetix.foundation.DebugConfig;
import com.fenvetix.ui.dialog.AlertDialog;
import com.sa.isecurity.plugin.SAKbdActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The pay password dialog over the secure keyboard, and the checks that send the user to set it. */
@RunWith(RobolectricTestRunner.class)
public class PayPwdTest {
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        StandInServer.start();
        StandInServer.configureApp(RuntimeEnvironment.getApplication());
        TerminalKey.putPrimaryKey("T0001", "1111222233334444");
        TerminalKey.putSecondaryKey("T0001", "5555666677778888");
        signIn(true, true);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Six digits on the secure keyboard enable confirm and give the encrypted pay password; "forgot" opens backpay. */
    @Test
    public void payPasswordDialogTakesSixDigits() throws Exception {
        PayPasswordDialog dialog = PayPasswordDialog.newInstance(true);
        dialog.show(host.getSupportFragmentManager());
        AppStart.idle(300);
        Intent keyboard = shadowOf(host).getNextStartedActivity();
        assertEquals(SAKbdActivity.class.getName(), keyboard.getComponent().getClassName());
        Activity kbd = Robolectric.buildActivity(SAKbdActivity.class, keyboard).setup().get();
        Button confirm = button(dialog, "确定");
        for (String key : new String[]{"1", "2", "3", "4", "5"}) {
            click(kbd.getWindow().getDecorView(), key);
        }
        AppStart.idle(300);
        assertFalse(confirm.isEnabled());
        click(kbd.getWindow().getDecorView(), "6");
        AppStart.idle(300);
        assertTrue(confirm.isEnabled());
        assertTrue(kbd.isFinishing());

        RSAEncrypt rsa = new RSAEncrypt();
        rsa.loadPrivateKey(FenvetixNative.standInPasswordPrivateKey(DebugConfig.DEBUG));
        String hex = rsa.decrypt(dialog.getPassword().toLowerCase().getBytes());
        assertEquals("123456", FenvetixNative.standInDecryptPwd(
                TerminalKey.getPrimaryKey("T0001"), TerminalKey.getSecondaryKey("T0001"), hex));

        dialog.getDialog().findViewById(R.id.miss_pw).performClick();
        assertPage("webapp/backpay/index.html");
    }

    /** checkPayPassword: no pay password -> set it; no question -> set it; both -> true. checkAndGoBackPay likewise. */
    @Test
    public void checksLeadToSettingPages() throws Exception {
        signIn(false, false);
        assertFalse(PayPwdProcess.checkPayPassword(host));
        assertEquals(host.getString(R.string.plat_paypwd_001), message());
        button(shown(), host.getString(R.string.plat_paypwd_003)).performClick();
        assertPage("webapp/setpay/index.html");

        signIn(true, false);
        assertFalse(PayPwdProcess.checkPayPassword(host));
        assertEquals(host.getString(R.string.plat_paypwd_002), message());
        button(shown(), host.getString(R.string.plat_paypwd_003)).performClick();
        assertPage("webapp/setquestion/index.html");

        PayPwdProcess.checkAndGoBackPay(host);
        assertEquals(host.getString(R.string.plat_paypwd_005), message());
        button(shown(), "取消").performClick();
        AppStart.idle(300);
        assertNull(shadowOf(host).getNextStartedActivity());

        signIn(true, true);
        assertTrue(PayPwdProcess.checkPayPassword(host));
        AppStart.idle(300);
        assertNull(shown());
        PayPwdProcess.checkAndGoBackPay(host);
        assertPage("webapp/backpay/index.html");
    }

    private static void signIn(boolean payPassword, boolean question) throws Exception {
        User user = new User(new JSONObject().put("Mobile", "13800000001").put("TerminalId", "T0001")
                .put("TrsPasswordFlag", payPassword).put("QuestionFlag", question));
        ApplicationEx.getInstance().getSession().setUser(user);
        ApplicationEx.getInstance().getSession().setLoggedIn(true);
    }

    private void assertPage(String page) throws Exception {
        AppStart.idle(300);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CordovaWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith(page));
    }

    private AlertDialog shown() throws Exception {
        AppStart.idle(300);
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertDialog && ((AlertDialog) f).getDialog() != null && ((AlertDialog) f).getDialog().isShowing()) {
                return (AlertDialog) f;
            }
        }
        return null;
    }

    private String message() throws Exception {
        return ((TextView) shown().getDialog().findViewById(com.fenvetix.ui.R.id.dialog_middle_text)).getText().toString();
    }

    private static Button button(AlertDialog dialog, String text) {
        return (Button) find(dialog.getDialog().getWindow().getDecorView(), text);
    }

    private static boolean click(View root, String label) {
        View key = find(root, label);
        return key != null && key.performClick();
    }

    private static View find(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
