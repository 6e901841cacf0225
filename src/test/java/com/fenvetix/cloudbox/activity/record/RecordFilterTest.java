package com.fenvetix.cloudbox.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.cloudbox.bean.RecordInfo;
import com.fenvetix.ui.component.LabelTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecordFilterTest {

    /** Filtering by type and a date range lists only the matching transactions. */
    @Test
    public void filterByTypeAndDates() throws Exception {
        TestSession.login("13800000001");
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        StandInServer.addTransaction("M0001", now - 2 * day, 5000, "D", "S");   // payment: filtered out
        StandInServer.addTransaction("M0001", now - 40 * day, 6000, "C", "S");  // too old for 30 days
        RecordFilterActivity filter = Robolectric.buildActivity(RecordFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordFilterActivity.class)).setup().get();
        ((RadioGroup) filter.findViewById(R.id.type_group)).check(R.id.type_group_collect);
        ((RadioGroup) filter.findViewById(R.id.range_group)).check(R.id.filter_seven);
        filter.findViewById(R.id.btn_filter).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("type", -1));

        RecordFilterResultActivity result = (RecordFilterResultActivity) AppStart.run(next);
        assertTrue(result.records.size() > 0);
        String start = next.getStringExtra("startDate"), end = next.getStringExtra("endDate");
        boolean header = false;
        for (String text : AppStart.texts(result.getWindow().getDecorView())) {
            header |= text.contains(start) && text.contains(end);
        }
        assertTrue("the header shows the chosen range", header);
        String from = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now - 29 * day));
        for (RecordInfo r : result.records) {
            assertEquals("C", r.getTxnType());
            assertTrue(r.getTranDate(), r.getTranDate().compareTo(from) >= 0);
        }
    }

    /** The range's pages come back after a look at one day, and after failed requests. */
    @Test
    public void rangePagingAfterDayFilterAndFailures() throws Exception {
        // Seed of M0001: 21 transactions in the last 30 days, 2 of them today.
        TestSession.login("13800000001");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        RecordFilterResultActivity result = (RecordFilterResultActivity) AppStart.run(
                new Intent(RuntimeEnvironment.getApplication(), RecordFilterResultActivity.class).putExtra("type", 0)
                        .putExtra("startDate", format.format(new Date(now - 29 * 86400000L)))
                        .putExtra("endDate", format.format(new Date(now))));
        assertEquals(20, result.records.size());
        // one day (the picker starts at today) has a single page
        ((LabelTextView) result.findViewById(R.id.dateRangeView)).getRightIcon().performClick();
        RecordActivityTest.findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                result.getString(R.string.pickerview_submit)).performClick();
        AppStart.idle(2000);
        assertEquals(2, result.filteredRecords.size());
        result.singleDateView.getRightIcon().performClick();
        AppStart.idle(500);

        // a load-more that fails (server unreachable) leaves load-more working
        TestSession.unreachableServer(result);
        result.listView.getFooterView().performClick();
        AppStart.idle(2000);
        StandInServer.configureApp(result);
        result.listView.getFooterView().performClick();
        AppStart.idle(2000);
        assertEquals(21, result.records.size());

        // a refresh answered with another error (the server forgot the session) can be repeated
        StandInServer.reseed();
        result.listView.autoRefresh();
        AppStart.idle(2000);
        result.listView.autoRefresh();
        AppStart.idle(2000);
        assertEquals(2, Collections.frequency(StandInServer.requests(), "POST /queryTransDetailsV2.do"));
    }
}
