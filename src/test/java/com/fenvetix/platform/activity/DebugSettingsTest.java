package com.fenvetix.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.EditTextPreference;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.login.LoginActivity;
import com.fenvetix.platform.activity.login.LoginFlowTest;
import com.fenvetix.platform.config.Config;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The server address entered in the debug settings is where the app's requests go. */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {

    private Application app;
    private HttpServer other;
    private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        app = LoginFlowTest.freshApp();
        // a second server that only records what reaches it
        other = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        other.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"_ReturnCode\":\"TS0000\",\"_ReturnMsg\":\"\",\"_ReturnData\":{\"userStatus\":2}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
    }

    @After
    public void tearDown() {
        other.stop(0);
    }

    @Test
    public void serverAddressSettingMovesTheRequests() throws Exception {
        DebugSettingsActivity settings = Robolectric.buildActivity(DebugSettingsActivity.class).setup().get();
        EditTextPreference address = (EditTextPreference) settings.findPreference(app.getString(R.string.debug_key_server_address));

        enter(address, "not a url");
        assertEquals("请检查url输入格式是否正确", ShadowToast.getTextOfLatestToast());
        assertEquals(Config.getDefaultServerUrl(), address.getSummary().toString());

        String url = "http://127.0.0.1:" + other.getAddress().getPort();
        enter(address, url);
        assertEquals(url, address.getSummary().toString());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        LoginFlowTest.typeAndLogin(login, LoginFlowTest.CASHIER, LoginFlowTest.PASSWORD);
        assertEquals(Collections.singletonList("/privacy/logoff/query"), paths);
        assertEquals(app.getString(R.string.plat_user_logout_status_error_1), ShadowToast.getTextOfLatestToast());
    }

    /** What the preference's edit dialog does on OK. */
    private static void enter(EditTextPreference preference, String text) throws Exception {
        if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, text)) {
            preference.setText(text);
        }
        AppStart.idle(250);
    }
}
