package cn.com.dorrario.android.fingerprint;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.util.Base64;

import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.android.store.FingerprintStoreManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.StandInServer;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FRMSTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        app = RuntimeEnvironment.getApplication();
        StandInServer.configureApp(app);
    }

    private String[] fingerPrint() throws InterruptedException {
        final String[] result = new String[2];
        final CountDownLatch done = new CountDownLatch(1);
        FRMS.getInstance().getFingerPrint(app, new FingerCallBack() {
            @Override
            public void onSuccess(FingerPrintData data) {
                result[0] = data.getFingerPrint();
                done.countDown();
            }

            @Override
            public void onFailed(FingerprintException e) {
                result[1] = String.valueOf(e.getMessage());
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void publicCallsCollectSignFetchStoreAndScheduleUpdate() throws Exception {
        // what the home screen uploads: the raw map and the signed request
        Map<String, String> map = FRMS.getInstance().getInternalMap(app);
        assertEquals(android.os.Build.BRAND, map.get("brand"));
        JSONObject source = FRMS.getInstance().getInternalSource(app, "123", "FRMS_APP_KEY_PLACEHOLDER");
        assertEquals("123", source.getString("partnerCode"));
        JSONObject device = new JSONObject(new String(Base64.decode(source.getString("packageStr"), Base64.DEFAULT), "UTF-8"));
        assertEquals("123", device.getString("partnerCode"));

        // first call: collected, sent to the fingerprint server, stored
        int before = StandInServer.requests().size();
        String[] first = fingerPrint();
        assertEquals(null, first[1]);
        assertTrue(first[0].matches("[0-9a-f]{32}"));
        assertTrue(StandInServer.requests().subList(before, StandInServer.requests().size())
                .contains("POST /frms/fingerprint"));
        String stored = FingerprintStoreManager.load(app);
        assertTrue(stored.startsWith(first[0] + "#"));

        // second call: answered from the store, no request, next update set for the expiry time
        before = StandInServer.requests().size();
        String[] second = fingerPrint();
        assertEquals(first[0], second[0]);
        assertEquals(before, StandInServer.requests().size());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(Long.parseLong(stored.split("#")[1]), alarm.getTriggerAtMs());

        // the sync call answers from the store too: "finger#expTime#sdkVersion#traceId"
        assertEquals(stored.split("#")[3], FRMS.getInstance().getSyncFingerPrint(app).getTraceId());
    }
}
