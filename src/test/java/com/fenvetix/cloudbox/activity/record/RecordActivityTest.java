package com.fenvetix.cloudbox.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.cloudbox.bean.RecordInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    private RecordActivity page;

    @Before
    public void start() throws Exception {
        // Seed of M0001: 2 transactions today, 21 in the last 30 days, 30 in all.
        TestSession.login("13800000001");
        page = (RecordActivity) AppStart.run(new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class));
    }

    private int calls(String path) {
        return Collections.frequency(StandInServer.requests(), "POST /" + path);
    }

    /** Local tab: today, then "month" paged 20 at a time up to the last page, then one day picked within it. */
    @Test
    public void localTabPeriodPagingAndDayFilter() throws Exception {
        assertEquals(2, page.records.size());

        page.findViewById(R.id.nav_box_action).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(2).performClick();
        AppStart.idle(2000);
        assertEquals(20, page.records.size());
        assertEquals(2, page.totalPages);
        // a load-more that fails (server unreachable) leaves load-more working
        TestSession.unreachableServer(page);
        page.refreshListView.getFooterView().performClick();
        AppStart.idle(2000);
        StandInServer.configureApp(page);
        page.refreshListView.getFooterView().performClick();
        AppStart.idle(2000);
        assertEquals(21, page.records.size());
        String from = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 29 * 86400000L));
        for (RecordInfo r : page.records) {
            assertTrue(r.getTranDate(), r.getTranDate().compareTo(from) >= 0);
        }
        // The last page is loaded: a further pull asks nothing.
        int before = calls("queryTransDetailsV2.do");
        page.refreshListView.getFooterView().performClick();
        AppStart.idle(1000);
        assertEquals(before, calls("queryTransDetailsV2.do"));

        // A single day (the picker starts at today) narrows the list; clearing it brings the range back.
        page.dateRangeLabel.getRightIcon().performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        findButton(picker.getWindow().getDecorView(), page.getString(R.string.pickerview_submit)).performClick();
        AppStart.idle(2000);
        assertEquals(page.today, page.filterDate);
        assertEquals(2, page.filteredRecords.size());
        assertEquals(View.VISIBLE, page.filterDateLabel.getVisibility());
        page.filterDateLabel.getRightIcon().performClick();
        AppStart.idle(500);
        assertEquals(2, page.page);
        assertEquals(21, page.refreshListView.getAdapter().getCount() - 2);
        before = calls("queryTransDetailsV2.do");
        page.refreshListView.getFooterView().performClick();
        AppStart.idle(1000);
        assertEquals(before, calls("queryTransDetailsV2.do"));

        // a refresh answered with another error (the server forgot the session) can be repeated
        StandInServer.reseed();
        page.refreshListView.autoRefresh();
        AppStart.idle(2000);
        page.refreshListView.autoRefresh();
        AppStart.idle(2000);
        assertEquals(2, calls("queryTransDetailsV2.do"));
    }

    /** Server tab: month sections over the details, states by name, paging up to TotalPage. */
    @Test
    public void serverTabSectionsAndPaging() throws Exception {
        ((RadioButton) page.findViewById(R.id.tab_server)).setChecked(true);
        AppStart.idle(2000);
        RecordQueryAdapter adapter = page.queryAdapter;
        assertEquals(1, adapter.itemAt(0).viewType);
        assertTrue(AppStart.texts(adapter.getView(0, null, page.recordListView)).contains("本月"));
        assertEquals("交易成功", adapter.getDetail(0, 0).getStatusText());
        int details = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            details += adapter.itemAt(i).viewType == 0 ? 1 : 0;
        }
        assertEquals(20, details);

        // A header tap opens nothing; a detail tap opens its record.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.recordListView.performItemClick(null, page.recordListView.getHeaderViewsCount(), 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        page.recordListView.performItemClick(null, page.recordListView.getHeaderViewsCount() + 1, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(adapter.getDetail(0, 0).getBillId(),
                ((RecordDetailBean) detail.getParcelableExtra("INTENT_DATA_OBJECT_TYPE")).getBillId());

        page.recordListView.startLoadMore();
        AppStart.idle(2000);
        details = 0;
        for (RecordBean r : adapter.getRecords()) {
            details += r.getDetails().size();
        }
        assertEquals(30, details);
        int before = calls("queryTransInfoList.do");
        page.recordListView.startLoadMore();
        AppStart.idle(1000);
        assertEquals(before, calls("queryTransInfoList.do"));
        assertEquals(View.VISIBLE, page.recordListView.getVisibility());
        assertFalse(page.recordListView.isLoadingMore());
    }

    static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
