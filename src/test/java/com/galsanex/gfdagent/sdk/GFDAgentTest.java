package com.galsanex.gfdagent.sdk;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.fenvetix.cloudbox.AppStart;
import com.galsanex.gfdagent.sdk.activity.GFDCordovaCommonActivity;
import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.pulltorefresh.library.PullToRefreshWebView;
import com.galsanex.gfdagent.sdk.activity.GFDHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GFDAgentTest {

    private String base;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        host = startSdk();
        base = StandInServer.baseUrl();
    }

    /** A host activity with the SDK set up on the stand-in server: signed out, production hosts. */
    public static Activity startSdk() throws Exception {
        TestSession.fresh();
        StandInServer.configureApp(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GFDAgent.init(host);
        GFDAgent.getInstance().logout();
        GFDAgent.getInstance().productionEnvi();
        return host;
    }

    /** Idles until the activity has started another one; returns its intent. */
    private Intent nextStarted(Activity activity) throws Exception {
        for (int i = 0; i < 40; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            AppStart.idle(250);
        }
        throw new AssertionError("nothing started");
    }

    @Test
    public void registeredPhoneLogsInAndOpensHome() throws Exception {
        GFDAgent.show(host, "13800000001");
        Intent next = nextStarted(host);
        assertEquals(GFDHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G0000001", GFDAgent.getInstance().getLoginUserInfo().getUserId());
        assertTrue(GFDAgent.useAes());

        GFDHomeActivity home = Robolectric.buildActivity(GFDHomeActivity.class, next).setup().get();
        AppStart.idle(1000);
        WebView web = ((PullToRefreshWebView) home.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "/gfd-h5/?") && url.contains("&userId=G0000001")
                && url.endsWith("#/apply"));
        assertTrue(AppStart.texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("申请", "我的", "秘籍")));
        assertTrue(StandInServer.requests().contains("POST /gfd/api/v1/notifications/v1"));

        // 我的 tapped before the first notices' dialog is due: its answer (none) leaves that dialog alone
        ShadowDialog.reset();
        home = Robolectric.buildActivity(GFDHomeActivity.class, next).setup().get();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rbtn_qz).performClick();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.idle(500);
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownPhoneOpensRegisterPage() throws Exception {
        GFDAgent.show(host, "13900000009");
        Intent next = nextStarted(host);
        assertEquals(GFDCordovaCommonActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("cordova_load_url");
        assertTrue(url, url.startsWith(base + "/gfd-h5/?") && !url.contains("token=")
                && url.endsWith("#/register?mode=1&mobile=13900000009"));
        assertEquals("注册", next.getStringExtra("cordova_title"));
    }
}
