package com.fenvetix.cloudbox.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.cloudbox.TestSession;
import com.fenvetix.cloudbox.activity.myhome.AboutAppActivity;
import com.fenvetix.foundation.DBHelper;
import com.fenvetix.platform.activity.protocal.ProtocalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import java.util.List;

/**
 * A LeanCloud push broadcast is stored in t_push and shown as a notification; tapping the
 * notification fetches the notice (common/getPushNotice.do) and opens its target.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSession.login("13800000001");
        // The app is in the foreground on one of its pages.
        Robolectric.buildActivity(AboutAppActivity.class).setup();
        AppStart.idle(500);
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void pushIsStoredNotifiedAndTapOpensItsTarget() throws Exception {
        Notification n = receive("{\"id\":\"N0001\",\"title\":\"活动通知\",\"alert\":\"新活动上线\"}");

        assertEquals("n|y|活动通知|新活动上线", row("N0001"));
        assertEquals("活动通知", shadowOf(n).getContentTitle().toString());
        assertEquals("新活动上线", shadowOf(n).getContentText().toString());

        Intent opened = tap(n);
        assertEquals(ProtocalActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.vendor.example/notice/1", opened.getStringExtra("key_web_url"));
        assertEquals("y|y|活动通知|新活动上线", row("N0001"));
    }

    @Test
    public void noticeTypesOpenTheirTargetsAndBadPushesAreDropped() throws Exception {
        StandInServer.addPushNotice("N0101", 1, "<p>协议更新</p>");
        StandInServer.addPushNotice("N0103", 3, "https://www.vendor.example/act");
        Intent html = tap(receive("{\"id\":\"N0101\",\"title\":\"协议\",\"alert\":\"\"}"));
        assertEquals(ProtocalActivity.class.getName(), html.getComponent().getClassName());
        assertEquals("<p>协议更新</p>", html.getStringExtra("key_web_html"));
        Intent browser = tap(receive("{\"id\":\"N0103\",\"title\":\"活动\",\"alert\":\"\"}"));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.vendor.example/act", browser.getDataString());

        // No id: shown but not stored; no JSON: nothing shown.
        receive("{\"title\":\"无编号\"}");
        assertEquals(null, row(""));
        int shown = notifications().size();
        send("not json");
        assertEquals(shown, notifications().size());
    }

    // ---- helpers ----

    private void send(String data) throws Exception {
        app.sendBroadcast(new Intent("com.fenvetix.cloudbox.action.avospush").setPackage(app.getPackageName())
                .putExtra("com.avos.avoscloud.Data", data));
        AppStart.idle(500);
    }

    private Notification receive(String data) throws Exception {
        int before = notifications().size();
        send(data);
        List<Notification> all = notifications();
        assertEquals(before + 1, all.size());
        return all.get(all.size() - 1);
    }

    private Intent tap(Notification n) throws Exception {
        n.contentIntent.send();
        Intent started = null;
        for (int i = 0; i < 20 && started == null; i++) {
            AppStart.idle(250);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing opened", started);
        return started;
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private String row(String pushId) {
        try (Cursor c = DBHelper.getInstance(app).openDatabase().rawQuery(
                "select isSend, isReceive, title, alert from t_push where pushId=?", new String[]{pushId})) {
            assertTrue(c.getCount() <= 1);
            return c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) : null;
        }
    }
}
