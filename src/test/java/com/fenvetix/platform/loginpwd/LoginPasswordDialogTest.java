package com.fenvetix.platform.loginpwd;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.foundation.encryption.RSAEncrypt;
import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.platform.R;
import com.fenvetix.ui.dialog.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The login password prompt: the typed password comes back trimmed and encrypted with the login key. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordDialogTest {

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
    }

    @Test
    public void givesEncryptedLoginPassword() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final int[] clicked = {-1};
        LoginPasswordDialog dialog = new LoginPasswordDialog("请输入登录密码", true);
        dialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
            @Override
            public void onButtonClick(AlertDialog d, View v, int index) {
                clicked[0] = index;
            }
        });
        dialog.show(host.getSupportFragmentManager());
        AppStart.idle(300);
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.miss_pw).getVisibility());
        EditText input = (EditText) dialog.getDialog().findViewById(R.id.id_password);
        input.setText(" abc12345 ");
        String cipher = dialog.getPassword();
        assertNotEquals("abc12345", cipher);
        RSAEncrypt rsa = new RSAEncrypt();
        rsa.loadPrivateKey(FenvetixNative.standInLoginPrivateKey());
        assertEquals("abc12345", rsa.decrypt(cipher.toLowerCase().getBytes()));

        input.setText("123456789012345678901234");
        assertEquals(20, input.length());
        input.setText("   ");
        assertEquals("", dialog.getPassword());

        findButton(dialog, "确定").performClick();
        assertEquals(1, clicked[0]);
    }

    private static View findButton(AlertDialog dialog, String text) {
        ArrayList<View> out = new ArrayList<>();
        dialog.getDialog().getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }
}
