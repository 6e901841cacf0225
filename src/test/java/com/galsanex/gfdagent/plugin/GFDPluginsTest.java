package com.galsanex.gfdagent.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.support.v7.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvetix.cloudbox.AppStart;
import com.galsanex.gfdagent.sdk.GFDAgentTest;
import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.PluginResult;
import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.pulltorefresh.library.PullToRefreshWebView;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.gfdagent.sdk.MDTDTools;
import com.galsanex.gfdagent.sdk.activity.GFDCordovaCommonActivity;
import com.galsanex.gfdagent.sdk.activity.GFDHomeActivity;
import com.galsanex.gfdagent.sdk.activity.PDFActivity;
import com.galsanex.gfdagent.sdk.activity.base.BaseActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInServer;

/** The SDK pages' Cordova plugins (res/xml/tf_config.xml), called as the page calls them. */
@RunWith(RobolectricTestRunner.class)
public class GFDPluginsTest {

    private String base;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        host = GFDAgentTest.startSdk();
        base = StandInServer.baseUrl();
        GFDAgent.show(host, "13800000001");
        for (int i = 0; i < 40 && GFDAgent.getInstance().getLoginUserInfo() == null; i++) {
            AppStart.idle(250);
        }
    }

    private GFDHomeActivity home() throws Exception {
        Intent next = shadowOf(host).getNextStartedActivity();
        GFDHomeActivity home = Robolectric.buildActivity(GFDHomeActivity.class, next).setup().get();
        AppStart.idle(500);
        return home;
    }

    private GFDCordovaCommonActivity page() throws Exception {
        Intent intent = new Intent(host, GFDCordovaCommonActivity.class)
                .putExtra("cordova_load_url", base + "/gfd-h5/#/detail").putExtra("cordova_title", "详情");
        GFDCordovaCommonActivity page = Robolectric.buildActivity(GFDCordovaCommonActivity.class, intent).setup().get();
        AppStart.idle(300);
        return page;
    }

    /** The page's call service.action(args); returns the reply channel once the UI has settled. */
    private static CallbackContext exec(BaseActivity page, String service, String action, String args) throws Exception {
        CallbackContext reply = page.webView.getPluginManager().exec(service, action, "cb1", args);
        AppStart.idle(300);
        return reply;
    }

    private static PluginResult only(CallbackContext reply) {
        assertEquals(1, reply.getResults().size());
        return reply.getResults().get(0);
    }

    private static void assertOk(CallbackContext reply) {
        assertEquals(PluginResult.Status.OK.ordinal(), only(reply).getStatus());
    }

    /** The user answers the permission dialog the activity has open. */
    private static void answerPermissions(Activity activity, int answer) {
        Intent asked;
        do {
            asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction()));
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, answer);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    private static WebView webView(Activity page) {
        return ((PullToRefreshWebView) page.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
    }

    @Test
    public void encryptDeviceAndLogPluginsAnswerThePage() throws Exception {
        GFDHomeActivity home = home();
        PluginResult enc = only(exec(home, "Encrypt", "encrypt", "[{\"amount\":\"100\",\"sdkVersion\":\"x\"}]"));
        assertEquals(PluginResult.Status.OK.ordinal(), enc.getStatus());
        JSONObject sealed = new JSONObject(enc.getMessage());
        assertEquals("android", sealed.getString("platform"));
        assertEquals(GFDAgent.ENC_AES, sealed.getString("encSeq"));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(GFDAgent.AES_KEY, Base64.NO_WRAP), "AES"));
        JSONObject params = new JSONObject(new String(aes.doFinal(
                Base64.decode(sealed.getString("params"), Base64.NO_WRAP)), "UTF-8"));
        assertEquals("100", params.getString("amount"));
        assertEquals("x", params.getString("sdkVersion"));
        assertEquals("G0000001", params.getString("userId"));
        assertEquals(GFDAgent.getInstance().getLoginUserInfo().getToken(), params.getString("token"));
        assertEquals(host.getPackageName(), params.getString("packageName"));

        assertEquals("0", only(exec(home, "DeviceRooted", "check", "[]")).getMessage());
        JSONObject device = new JSONObject(only(exec(home, "DeviceRooted", "params", "[]")).getMessage());
        assertEquals("G0000001", device.getString("userid"));
        assertEquals("LKL", device.getString("channel"));
        assertEquals(2, device.getInt("platformid"));
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(),
                only(exec(home, "DeviceRooted", "reboot", "[]")).getStatus());

        assertOk(exec(home, "BusinessLog", "logWithStep", "[\"apply-submit\"]"));
        assertOk(exec(home, "BusinessLog", "logBlackBox", "[\"bb-1\"]"));
        JSONObject info = new JSONObject(MDTDTools.getDeviceInfo());
        assertEquals("apply-submit", info.getString("step"));
        assertEquals("bb-1", info.getString("blackBox"));
        assertEquals(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION.ordinal(),
                only(exec(home, "Camera", "open", "[]")).getStatus());
    }

    @Test
    public void navbarAndWebViewConfigChangeThePage() throws Exception {
        GFDCordovaCommonActivity page = page();
        assertOk(exec(page, "Navbar", "setTitle", "[\"还款计划\"]"));
        assertEquals("还款计划", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertOk(exec(page, "Navbar", "setNavHidden", "[\"hidden\"]"));
        assertEquals(View.GONE, page.findViewById(R.id.llyt_header).getVisibility());
        assertOk(exec(page, "Navbar", "setNavHidden", "[\"show\"]"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llyt_header).getVisibility());

        View right = page.findViewById(R.id.ibtn_operation);
        assertOk(exec(page, "Navbar", "setRightItem", "[\"" + base + "/gfd-h5/icon.png\"]"));
        assertEquals(View.VISIBLE, right.getVisibility());
        right.performClick();
        assertEquals("javascript:DS.navBar.rightButtonClick()", shadowOf(webView(page)).getLastLoadedUrl());
        exec(page, "Navbar", "setRightItem", "[\"\"]");
        assertEquals(View.INVISIBLE, right.getVisibility());
        PluginResult wrong = only(exec(page, "Navbar", "setColor", "[]"));
        assertEquals(PluginResult.Status.ERROR.ordinal(), wrong.getStatus());

        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(base, "sid=1");
        assertEquals("-1", only(exec(page, "WebViewConfig", "clearCookies", "[]")).getMessage());
        assertEquals("sid=1", cookies.getCookie(base));
        assertOk(exec(page, "WebViewConfig", "clearCookies", "[\"127.0.0.1\"]"));
        assertNull(cookies.getCookie(base));
        cookies.setCookie(base, "sid=2");
        assertOk(exec(page, "WebViewConfig", "clearALLCookies", "[]"));
        assertNull(cookies.getCookie(base));
    }

    @Test
    public void pageControllerAndTabBarMoveBetweenPages() throws Exception {
        GFDHomeActivity home = home();
        assertOk(exec(home, "TabBar", "select", "[1]"));
        assertTrue(((RadioButton) home.findViewById(R.id.rbtn_qz)).isChecked());
        assertTrue(shadowOf(webView(home)).getLastLoadedUrl().endsWith("#/mine"));
        assertOk(exec(home, "TabBar", "selectAndPush", "[2,{\"type\":\"url\",\"title\":\"资讯\",\"url\":\"" + base + "/gfd-h5/#/news\"}]"));
        assertTrue(((RadioButton) home.findViewById(R.id.rbtn_mj)).isChecked());
        Intent pushed = shadowOf(home).getNextStartedActivity();
        assertEquals(GFDCordovaCommonActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals("资讯", pushed.getStringExtra("cordova_title"));
        assertTrue(pushed.getStringExtra("cordova_load_url").startsWith(base + "/gfd-h5/?"));
        assertEquals("class not find exception",
                new JSONObject("{\"m\":" + only(exec(home, "TabBar", "selectAndPush", "[0,{\"type\":\"class\"}]")).getMessage() + "}").getString("m"));

        GFDCordovaCommonActivity page = page();
        CallbackContext push = exec(page, "PageController", "push", "[\"url\",\"" + base + "/gfd-h5/#/next\",\"下一步\"]");
        assertOk(push);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GFDCordovaCommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "/gfd-h5/#/next", next.getStringExtra("cordova_load_url"));

        CallbackContext nativePush = exec(page, "PageController", "push",
                "[\"class\",\"" + PDFActivity.class.getName() + "\",\"合同\"]");
        assertEquals(PluginResult.Status.NO_RESULT.ordinal(), only(nativePush).getStatus());
        Intent pdf = shadowOf(page).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        shadowOf(page).receiveResult(pdf, Activity.RESULT_OK, new Intent());
        assertEquals(2, nativePush.getResults().size());
        assertEquals(PluginResult.Status.OK.ordinal(), nativePush.getResults().get(1).getStatus());

        // A result of popCount 2 closes this page and hands 1 on to the one below.
        shadowOf(page).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("popCount", 2));
        assertTrue(page.isFinishing());
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("popCount", -1));
        GFDCordovaCommonActivity other = page();
        assertOk(exec(other, "PageController", "popTo", "[\"3\"]"));
        assertTrue(other.isFinishing());
        assertEquals(2, shadowOf(other).getResultIntent().getIntExtra("popCount", -1));
        // from another page, selectAndPush starts the home screen on the chosen tab and opens the page
        GFDCordovaCommonActivity news = page();
        assertOk(exec(news, "TabBar", "selectAndPush", "[2,{\"type\":\"url\",\"title\":\"资讯\",\"url\":\"" + base + "/gfd-h5/#/news\"}]"));
        GFDHomeActivity started = Robolectric.buildActivity(GFDHomeActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        assertTrue(((RadioButton) started.findViewById(R.id.rbtn_mj)).isChecked());
        assertEquals("资讯", shadowOf(started).getNextStartedActivity().getStringExtra("cordova_title"));

        GFDCordovaCommonActivity expired = page();
        assertOk(exec(expired, "PageController", "logout", "[]"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        assertNull(GFDAgent.getInstance().getLoginUserInfo());
        Intent login = shadowOf(expired).getNextStartedActivity();
        assertTrue(login.getStringExtra("cordova_load_url"),
                login.getStringExtra("cordova_load_url").endsWith("#/login?mode=0&mobile=13800000001"));
    }

    @Test
    public void appPluginCopiesOpensAppsAndPdf() throws Exception {
        GFDCordovaCommonActivity page = page();
        exec(page, "App", "clipboard", "[\"6222 0000 1111\"]");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222 0000 1111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals("-1", only(exec(page, "App", "openApp", "[\"com.example.absent\"]")).getMessage());
        assertOk(exec(page, "App", "open", "[\"tel:95588\"]"));
        assertEquals("tel:95588", shadowOf(page).getNextStartedActivity().getDataString());

        String pdfUrl = base + "/files/gfd/contract.pdf";
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        answerPermissions(page, PackageManager.PERMISSION_DENIED); // the page's own request at start
        CallbackContext asked = exec(page, "App", "openPDF", "[\"" + pdfUrl + "\",\"借款合同\"]");
        assertTrue(asked.getResults().isEmpty());
        answerPermissions(page, PackageManager.PERMISSION_DENIED);
        String denied = only(asked).getMessage();
        assertTrue(denied, denied.contains("获取手机存储权限"));
        shadowOf(page).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        assertOk(exec(page, "App", "openPDF", "[\"" + pdfUrl + "\",\"借款合同\"]"));
        Intent pdf = shadowOf(page).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(pdfUrl, pdf.getStringExtra("pdfUrl"));
        assertEquals("借款合同", pdf.getStringExtra("pdfTitle"));
        assertFalse(page.isFinishing());
    }
}
