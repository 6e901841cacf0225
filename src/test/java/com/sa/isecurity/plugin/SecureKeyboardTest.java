package com.sa.isecurity.plugin;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.platform.common.securitykeyboard.SecurityEditText;
import com.fenvetix.platform.common.securitykeyboard.SecurityKeyboardUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class SecureKeyboardTest {

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
    }

    private static Button key(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = key(((ViewGroup) view).getChildAt(i), label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void typingOnTheSecureKeyboardGivesTheLoginValueAndDigest() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SecurityEditText edit = new SecurityEditText(host);
        host.setContentView(edit);
        SecurityKeyboardUtil.setupLoginKeyboard(edit, "login");

        edit.openKeyboard();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SAKbdActivity.class.getName(), open.getComponent().getClassName());
        SAKbdActivity kbd = Robolectric.buildActivity(SAKbdActivity.class, open).setup().get();
        View keys = kbd.getWindow().getDecorView();
        for (String k : new String[] {"a", "b", "c", "1", "2", "3", "4", "←"}) {
            key(keys, k).performClick();
            AppStart.idle(250);
        }
        key(keys, "完成").performClick();
        AppStart.idle(250);

        assertTrue(kbd.isFinishing());
        assertEquals("******", edit.getText().toString());
        assertEquals("abc123", edit.getKeyboardValue());
        assertEquals(md5("LKLabc123MD5"), edit.getMd5Value());
    }
}
