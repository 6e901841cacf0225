package com.velrorio.lklcreditsdk;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.platform.common.CommonEncrypt;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LklCreditTest {

    private Application app;
    private String base;

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        app = RuntimeEnvironment.getApplication();
        base = StandInServer.start();
        StandInServer.configureApp(app);
    }

    /** The loan token, as the home tab's "wardenloan" business gets it from queryLoanToken.do. */
    private String loanToken() throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(base + "/common/login.do").openConnection();
        login.setDoOutput(true);
        String form = "LoginName=13800000001&DeviceId=test-device&Password="
                + URLEncoder.encode(CommonEncrypt.encryptWithLoginKey("abc12345"), "UTF-8");
        try (OutputStream out = login.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        assertEquals("TS0000", new JSONObject(read(login.getInputStream())).getString("_ReturnCode"));
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection query = (HttpURLConnection) new URL(base + "/queryLoanToken.do").openConnection();
        query.setRequestProperty("Cookie", cookie);
        return new JSONObject(read(query.getInputStream())).getJSONObject("_ReturnData").getString("LoanToken");
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private LklCreditActivity openCreditPage(String token, String platform) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LKLCreditSDK.startLklCreadit(host, token, platform, "#28a6ee", false);
        Intent started = shadowOf(host).getNextStartedActivity();
        LklCreditActivity page = Robolectric.buildActivity(LklCreditActivity.class, started).setup().get();
        AppStart.idle(500);
        return page;
    }

    @Test
    public void loanBusinessOpensCreditPageWithStandInToken() throws Exception {
        String token = loanToken();
        LklCreditActivity page = openCreditPage(token, "list");
        WebView web = page.findViewById(R.id.webview);
        assertEquals(base + "/credit/los/index?token=" + token + "&platform=", shadowOf(web).getLastLoadedUrl());
        assertTrue(page.isAll());
        assertNotNull(shadowOf(web).getJavascriptInterface("__nativeBridge"));
        // no platform asks for the full list the same way
        WebView all = openCreditPage(token, null).findViewById(R.id.webview);
        assertEquals(base + "/credit/los/index?token=" + token + "&platform=", shadowOf(all).getLastLoadedUrl());
    }

    private static void post(JavascriptBridge bridge, String json) throws Exception {
        Thread.sleep(520); // the bridge drops messages closer than 500 ms apart
        bridge.postMessage(json);
    }

    private static String openSdk(String platform, String param) {
        return "{\"action\":\"openSDK\",\"inObj\":{\"platform\":\"" + platform + "\",\"param\":" + param + "}}";
    }

    @Test
    public void bridgeActionsReachTheirPagesAndSdks() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        LklCreditActivity page = openCreditPage("T1", "list");
        JavascriptBridge bridge = (JavascriptBridge) shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface("__nativeBridge");
        String[][] cases = {
                {"yfq", "com.velrorio.lklcreditsdk.yfq.YfqWebViewActivity"},
                {"xef", "com.velrorio.lklcreditsdk.yfq.YfqWebViewActivity"},
                {"dd", "com.velrorio.lklcreditsdk.dd.DdWebViewActivity"},
                {"other", "com.velrorio.lklcreditsdk.ddm.DdmWebViewActivity"},
                {"xyk", "com.velrorio.lklcreditsdk.yrd.YrdWebViewActivity"},
        };
        for (String[] c : cases) {
            post(bridge, openSdk(c[0], "{\"url\":\"" + base + "/credit/" + c[0] + "\",\"title\":\"T\"}"));
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(c[1], next.getComponent().getClassName());
            assertEquals(base + "/credit/" + c[0], next.getStringExtra("requestUrl"));
            assertEquals(c[0], next.getStringExtra("platform"));
            Activity detail = Robolectric.buildActivity(Class.forName(c[1]).asSubclass(Activity.class), next).setup().get();
            assertEquals(base + "/credit/" + c[0], shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        post(bridge, openSdk("yrd", "{\"url\":\"" + base + "/credit/yrd?a=1\",\"title\":\"T\"}"));
        String yrdUrl = shadowOf(page).getNextStartedActivity().getStringExtra("requestUrl");
        assertTrue(yrdUrl, yrdUrl.startsWith(base + "/credit/yrd?a=1&clientIdentify=")
                && yrdUrl.endsWith("&systemModel=" + android.os.Build.MODEL + "&systemPhone=android"));

        int seen = StandInServer.requests().size();
        post(bridge, openSdk("gfd", "{\"mobileNo\":\"13800000001\"}"));
        post(bridge, openSdk("cj", "{\"userId\":\"U1\",\"phoneNum\":\"13800000001\"}"));
        StandInServer.putFile("kepler/plugins/commonplugin.apk", "common".getBytes("UTF-8"));
        StandInServer.putFile("kepler/plugins/iloanplugin.apk", "iloan".getBytes("UTF-8"));
        post(bridge, openSdk("pa", "{\"uname\":\"张三\",\"mobileNo\":\"13800000001\"}"));
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppStart.idle(250);
        }
        List<String> sent = StandInServer.requests().subList(seen, StandInServer.requests().size());
        assertTrue(sent.toString(), sent.contains("POST /gfd/api/certification/checkMobileAndChannel")
                && sent.contains("POST /loansdk/get_access_token"));
        // The launcher keeps its configs and module versions for the process, so after an earlier
        // launch it may refuse the (then missing) local plugin instead of reaching the runtime.
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.equals("-1#插件无法加载: iloanplugin/com.quanora.plugin.iloan.api.ILoanLauncherActivity")
                || toast.equals("初始化异常，请重试"));

        post(bridge, "{\"action\":\"closePage\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void yrdOpensWithoutThePhoneStatePermission() throws Exception {
        LklCreditActivity page = openCreditPage("T1", "list");
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setReadPhoneStatePermission(false);
        JavascriptBridge bridge = (JavascriptBridge) shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface("__nativeBridge");
        post(bridge, openSdk("yrd", "{\"url\":\"" + base + "/credit/yrd?a=1\",\"title\":\"T\"}"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.velrorio.lklcreditsdk.yrd.YrdWebViewActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("requestUrl").startsWith(base + "/credit/yrd?a=1&clientIdentify="));
    }

    /** The phone book as the contact picker's result points into it. */
    public static class Contacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] selectionArgs, String sortOrder) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{
                    android.provider.ContactsContract.Contacts.DISPLAY_NAME,
                    android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"王 小二", "138-0000 0009"});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void pickedContactGoesBackToThePage() throws Exception {
        Robolectric.buildContentProvider(Contacts.class).create(android.provider.ContactsContract.AUTHORITY);
        LklCreditActivity page = openCreditPage("T1", "list");
        WebView web = page.findViewById(R.id.webview);
        JavascriptBridge bridge = (JavascriptBridge) shadowOf(web).getJavascriptInterface("__nativeBridge");
        post(bridge, "{\"action\":\"openContact\",\"callbackKey\":\"cb_7\"}");
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("vnd.android.cursor.dir/phone_v2", pick.getType());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                android.net.Uri.parse("content://com.android.contacts/data/9")));
        assertEquals("javascript:window.__lxjrAPI.invokeJsCallback('cb_7','{\"name\":\"王小二\",\"mobileNo\":\"13800000009\"}')",
                shadowOf(web).getLastEvaluatedJavascript());

        // Backing out of the picker answers nothing; the list page stays.
        post(bridge, "{\"action\":\"openContact\",\"callbackKey\":\"cb_8\"}");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("'cb_7'"));
        assertTrue(!page.isFinishing());
    }
}
