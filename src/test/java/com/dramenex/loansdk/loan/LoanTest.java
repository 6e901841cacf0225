package com.dramenex.loansdk.loan;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dramenex.loansdk.R;
import com.dramenex.loansdk.activity.DrameNexLoanActivity;
import com.fenvetix.cloudbox.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoanTest {

    private Application app;
    private String base;
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        // Loan keeps the first context it is given for the process; start from this test's.
        Field instance = Loan.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        base = StandInServer.start();
        StandInServer.configureApp(app);
    }

    private void awaitEvents(int count) throws Exception {
        for (int i = 0; i < 40 && events.size() < count; i++) {
            AppStart.idle(250);
        }
    }

    private LoanInitListener initListener() {
        return new LoanInitListener() {
            @Override
            public void onInitSuccess(String data) {
                events.add("init ok");
            }

            @Override
            public void onInitError(String message, int code) {
                events.add("init error " + code);
            }
        };
    }

    @Test
    public void initGetsTokenAndOpenShowsLoanPage() throws Exception {
        Loan loan = Loan.getInstance(app).enableLog().setHeaderBgColor(0xff28a6ee);
        // The server refuses a request without a signature.
        loan.init("AK1", "U1", "13800000001", "", initListener());
        awaitEvents(1);
        assertEquals("[init error 3]", events.toString());
        events.clear();

        loan.init("AK1", "U1", "13800000001", "sign1", initListener());
        awaitEvents(1);
        assertEquals("[init ok]", events.toString());
        loan.open(new LoanOpenListener() {
            @Override
            public void onOpenListener(int code, String message) {
                events.add("open " + code);
            }
        });
        awaitEvents(2);
        assertEquals("[init ok, open 1]", events.toString());
        assertTrue(StandInServer.requests().contains("POST /loansdk/bqs/uploadtokenkey"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DrameNexLoanActivity.class.getName(), started.getComponent().getClassName());
        DrameNexLoanActivity page = Robolectric.buildActivity(DrameNexLoanActivity.class, started).setup().get();
        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.dramenex_layout_root)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(base + "/loansdk/h5/loan/index", url);
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.matches("access_token=[0-9a-f]{32}; access_key_id=AK1; platform=Android"));
    }
}
