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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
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
}
