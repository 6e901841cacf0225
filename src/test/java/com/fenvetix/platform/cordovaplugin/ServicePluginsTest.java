package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.foundation.DebugConfig;
import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.PluginResult;
import com.fenvetix.foundation.encryption.RSAEncrypt;
import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.foundation.util.DeviceUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.login.LoginFlowTest;
import com.fenvetix.platform.activity.login.SetGestureLockActivity;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.config.Config;
import com.fenvetix.platform.swiper.TerminalKey;
import com.fenvetix.platform.wxapi.SNSActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;

import standin.StandInServer;

/** Plugins over services: Analytics, Encrypt, Http, SNS, Login. */
@RunWith(RobolectricTestRunner.class)
public class ServicePluginsTest {
    private WebPage page;

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        page = WebPage.open("file:///android_asset/www/index.html");
    }

    /** isDebug tells a test server from production; events and error reports are taken. */
    @Test
    public void analyticsActions() throws Exception {
        assertEquals("1", WebPage.message(page.exec("Analytics", "isDebug", "[]")));
        assertEquals(PluginResult.Status.OK.ordinal(),
                WebPage.last(page.exec("Analytics", "event", "[\"home\",\"click\",\"banner\",\"1\"]")).getStatus());
        assertEquals(PluginResult.Status.OK.ordinal(),
                WebPage.last(page.exec("Analytics", "errorEvent", "[\"E\",\"web\",\"500\",\"boom\"]")).getStatus());
    }

    /** md5 of one text or many; passwords to the login key; PINs to the terminal's keys. */
    @Test
    public void encryptActions() throws Exception {
        assertEquals(md5("abc"), WebPage.message(page.exec("Encrypt", "md5Encrypt", "[\"abc\"]")));
        assertEquals("[\"" + md5("a") + "\",\"" + md5("b") + "\"]",
                WebPage.message(page.exec("Encrypt", "md5EncryptArr", "[[\"a\",\"b\"]]")));

        String pwd = WebPage.message(page.exec("Encrypt", "pwdEncrypt", "[{\"pwd\":\"abc12345\"}]"));
        RSAEncrypt login = new RSAEncrypt();
        login.loadPrivateKey(FenvetixNative.standInLoginPrivateKey());
        assertEquals("abc12345", login.decrypt(pwd.toLowerCase().getBytes()));

        TerminalKey.putPrimaryKey("T0001", "1111222233334444");
        TerminalKey.putSecondaryKey("T0001", "5555666677778888");
        String pin = WebPage.message(page.exec("Encrypt", "pinEncrypt", "[[{\"original\":\"123456\",\"termId\":\"T0001\"}]]"));
        RSAEncrypt password = new RSAEncrypt();
        password.loadPrivateKey(FenvetixNative.standInPasswordPrivateKey(DebugConfig.DEBUG));
        String hex = password.decrypt(pin.toLowerCase().getBytes());
        assertEquals("123456", FenvetixNative.standInDecryptPwd(
                TerminalKey.getPrimaryKey("T0001"), TerminalKey.getSecondaryKey("T0001"), hex));
    }

    /** request goes to the app server: the page gets the reply, or the error reply with its code. */
    @Test
    public void httpRequestToServer() throws Exception {
        CallbackContext sms = page.exec("Http", "request", "[{\"url\":\"common/getSMSCode.do\",\"method\":\"POST\","
                + "\"queueIndex\":\"q1\"},{\"Mobile\":\"13800000003\",\"BusinessType\":\"0\",\"BusinessCode\":\"228102\"}]");
        waitFinished(sms);
        JSONObject reply = new JSONObject(WebPage.message(sms));
        assertEquals(PluginResult.Status.OK.ordinal(), WebPage.last(sms).getStatus());
        assertEquals("q1", reply.getString("index"));
        assertEquals("TS0000", new JSONObject(reply.getString("data")).getString("_ReturnCode"));
        assertTrue(StandInServer.lastSmsCode("13800000003") != null);

        CallbackContext denied = page.exec("Http", "request", "[{\"url\":\"queryMyMerchantInfo.do\",\"queueIndex\":\"q2\"},{}]");
        waitFinished(denied);
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(denied).getStatus());
        JSONObject error = new JSONObject(WebPage.message(denied));
        assertEquals("A00045", new JSONObject(error.getString("data")).getString("_ReturnCode"));

        assertEquals(Config.getRootUrl(), WebPage.message(page.exec("Http", "getRootUrl", "[]")));
    }

    /** Both share ways reach ShareSDK, which can't share here: the page gets the failure. */
    @Test
    public void snsShareReportsFailure() throws Exception {
        CallbackContext direct = page.exec("SNS", "share2SNS",
                "[{\"snsType\":1,\"snsTitle\":\"标题\",\"snsText\":\"内容\",\"snsURL\":\"https://pay.example\"}]");
        AppStart.idle(300);
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(direct).getStatus());
        assertEquals("您的手机没有安装微信，请安装微信再分享!",
                new JSONObject(WebPage.message(direct)).getString("errorMsg"));

        CallbackContext sheet = page.exec("SNS", "share", "[{\"Wechat\":{\"snsTitle\":\"标题\",\"snsURL\":\"https://pay.example\"}}]");
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(SNSActivity.class.getName(), started.getComponent().getClassName());
        page.controller.pause();
        SNSActivity sns = Robolectric.buildActivity(SNSActivity.class, started).setup().get();
        GridView grid = (GridView) sns.findViewById(R.id.menu_grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppStart.idle(300);
        assertTrue(sns.isFinishing());
        page.controller.resume();
        AppStart.idle(300);
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(sheet).getStatus());
        JSONObject failure = new JSONObject(WebPage.message(sheet));
        assertEquals(1, failure.getInt("platform"));
        assertEquals(1, failure.getInt("status"));
    }

    /** login with the page's encrypted password signs the user in; a wrong password fails. */
    @Test
    public void loginFromPage() throws Exception {
        String wrong = WebPage.message(page.exec("Encrypt", "pwdEncrypt", "[{\"pwd\":\"wrong999\"}]"));
        CallbackContext failed = page.exec("Login", "login", "[\"13800000001\"," + JSONObject.quote(wrong) + ",true]");
        waitFinished(failed);
        assertEquals(PluginResult.Status.ERROR.ordinal(), WebPage.last(failed).getStatus());
        assertFalse(ApplicationEx.getInstance().getSession().isLoggedIn());

        String pwd = WebPage.message(page.exec("Encrypt", "pwdEncrypt", "[{\"pwd\":\"abc12345\"}]"));
        CallbackContext login = page.exec("Login", "login", "[\"13800000001\"," + JSONObject.quote(pwd) + ",true]");
        waitFinished(login);
        assertEquals(PluginResult.Status.OK.ordinal(), WebPage.last(login).getStatus());
        assertTrue(ApplicationEx.getInstance().getSession().isLoggedIn());
        assertEquals("13800000001", ApplicationEx.getInstance().getSession().getUser().getMobile());
    }

    /** A user whose wallet is not open accepts the service protocol; the login goes on and answers the page. */
    @Test
    public void loginFromPageAfterServiceProtocol() throws Exception {
        String mobile = LoginFlowTest.NO_MERCHANT;
        StandInServer.bindDevice(mobile, DeviceUtil.getDeviceId(page.activity));
        String pwd = WebPage.message(page.exec("Encrypt", "pwdEncrypt", "[{\"pwd\":\"abc12345\"}]"));
        CallbackContext login = page.exec("Login", "login", "[\"" + mobile + "\"," + JSONObject.quote(pwd) + ",true]");
        LoginFlowTest.Steps s = new LoginFlowTest.Steps();
        AppStart.idle(2000);
        Activity protocol = s.startNext();
        LoginFlowTest.clickText(protocol, "同意");
        s.returnTo(page.activity, protocol);
        waitFinished(login);
        assertEquals(PluginResult.Status.OK.ordinal(), WebPage.last(login).getStatus());
        assertEquals(SetGestureLockActivity.class.getName(),
                s.nextIntent().getComponent().getClassName());
    }

    private static void waitFinished(CallbackContext context) throws Exception {
        for (int i = 0; i < 40 && !context.isFinished(); i++) {
            AppStart.idle(250);
        }
        assertTrue(context.isFinished());
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
