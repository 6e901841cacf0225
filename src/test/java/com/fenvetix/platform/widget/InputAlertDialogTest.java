package com.fenvetix.platform.widget;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.platform.R;
import com.fenvetix.ui.dialog.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The one-line input prompt: shows the hint, caps input at 20 and gives it back trimmed on confirm. */
@RunWith(RobolectricTestRunner.class)
public class InputAlertDialogTest {

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
    }

    @Test
    public void givesTrimmedInput() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final String[] confirmed = {null};
        final InputAlertDialog dialog = new InputAlertDialog("请输入备注", "备注不超过20字");
        dialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
            @Override
            public void onButtonClick(AlertDialog d, View v, int index) {
                confirmed[0] = index == 1 ? dialog.getInputText() : null;
            }
        });
        dialog.show(host.getSupportFragmentManager());
        AppStart.idle(300);
        EditText input = (EditText) dialog.getDialog().findViewById(R.id.edit_input);
        assertEquals("请输入备注", input.getHint().toString());
        input.setText("123456789012345678901234");
        assertEquals(20, input.length());
        input.setText("  进货款  ");

        ArrayList<View> out = new ArrayList<>();
        dialog.getDialog().getWindow().getDecorView().findViewsWithText(out, "确定", View.FIND_VIEWS_WITH_TEXT);
        out.get(0).performClick();
        assertEquals("进货款", confirmed[0]);
    }
}
