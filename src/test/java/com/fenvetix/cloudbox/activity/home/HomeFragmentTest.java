package com.fenvetix.cloudbox.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.cloudbox.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private HomeActivity startHome(String mobile) throws Exception {
        TestSession.login(mobile);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        AppStart.idle(3000);
        return home;
    }

    /** A manager sees the merchant panels and the business grid; a business opens by name. */
    @Test
    public void homeTab() throws Exception {
        HomeActivity home = startHome("13800000001");
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("便民小店"));
        assertTrue(texts.toString(), texts.contains("今日收款 2 笔 "));
        assertTrue(texts.toString(), texts.contains("立即提款"));
        assertTrue(texts.containsAll(java.util.Arrays.asList("转账", "账单导出", "贷款")));

        GridView grid = (GridView) home.findViewById(R.id.businessGrid);
        assertEquals(3, grid.getAdapter().getCount());
        // the icons come with the installed bundle
        assertTrue(((android.widget.ImageView) grid.getAdapter().getView(2, null, grid)
                .findViewById(R.id.watermark_iv)).getDrawable() != null);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("transfermoney", started.getStringExtra("business"));
        assertEquals("home", started.getStringExtra("source"));
    }

    /** A user who has not signed the privacy agreement is asked to; agreeing signs it on the server. */
    @Test
    public void privacyAgreementDialog() throws Exception {
        HomeActivity home = startHome("13800000002");
        assertTrue(StandInServer.requests().contains("POST /privacy/agreement/query"));
        String agree = home.getString(R.string.lkl_alert_dialog_agree_btn);
        View button = null;
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            button = find(dialog.getWindow().getDecorView(), agree);
        }
        assertTrue("no agreement dialog", button != null);
        button.performClick();
        AppStart.idle(1000);
        assertTrue(StandInServer.isAgreementSigned("13800000002"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
