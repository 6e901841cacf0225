package com.fenvetix.cloudbox.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.cloudbox.activity.HomeActivity;
import com.fenvetix.cloudbox.bean.RecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {

    /** The records tab lists today's transactions 20 a page; a row opens its detail. */
    @Test
    public void recordsTabPages() throws Exception {
        TestSession.login("13800000001");
        // 2 seed transactions today plus 21 more: two pages.
        for (int i = 0; i < 21; i++) {
            StandInServer.addTransaction("M0001", System.currentTimeMillis() - i * 1000L, 100 + i, "C", "S");
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        AppStart.idle(2000);
        home.tabHost.getTabWidget().getChildAt(1).performClick();
        AppStart.idle(2000);
        RecordFragment tab = (RecordFragment) home.getSupportFragmentManager().findFragmentByTag("账务");
        assertEquals(20, tab.records.size());
        assertEquals(2, tab.totalPage);

        // a load-more that fails (server unreachable) leaves load-more working
        TestSession.unreachableServer(home);
        tab.refreshListView.getFooterView().performClick();
        AppStart.idle(2000);
        StandInServer.configureApp(home);
        tab.refreshListView.getFooterView().performClick();
        AppStart.idle(2000);
        assertEquals(23, tab.records.size());
        assertTrue(StandInServer.requests().contains("POST /queryTransDetailsV2.do"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tab.refreshListView.performItemClick(null, 1, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.fenvetix.cloudbox.activity.record.RecordDetailActivity", detail.getComponent().getClassName());
        RecordInfo first = (RecordInfo) detail.getSerializableExtra("INTENT_DATA_QR_TYPE");
        assertEquals(tab.records.get(0).getLogNo(), first.getLogNo());
        // a tap while a refresh is under way opens the row shown
        tab.loadRecords(1);
        tab.refreshListView.performItemClick(null, 1, 0);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(first.getLogNo(), ((RecordInfo) shown.getSerializableExtra("INTENT_DATA_QR_TYPE")).getLogNo());
        AppStart.idle(2000);

        // The detail page shows the record.
        android.app.Activity page = AppStart.run(detail);
        String texts = AppStart.texts(page.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains(first.getTranAmount()));

        // a refresh answered with another error (the server forgot the session) can be repeated
        StandInServer.reseed();
        tab.refreshListView.autoRefresh();
        AppStart.idle(2000);
        tab.refreshListView.autoRefresh();
        AppStart.idle(2000);
        assertEquals(2, java.util.Collections.frequency(StandInServer.requests(), "POST /queryTransDetailsV2.do"));
    }
}
