package com.quanora.kepler;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.fenvetix.cloudbox.AppStart;
import com.quanora.kepler.api.KeplerAgent;
import com.quanora.kepler.api.KeplerCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import com.quanora.kepler.download.ModulesManager;
import com.quanora.kepler.internal.Files;
import com.quanora.kepler.manager.KeplerConfigMgr;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class KeplerLauncherTest {

    private Activity host;
    private final List<String> events = new ArrayList<String>();

    private final KeplerCallback callback = new KeplerCallback() {
        @Override
        public void onCompleted(Bundle bundle) {
            events.add("completed");
        }

        @Override
        public void onFailure(int code, Bundle bundle) {
            events.add("failure " + code + " " + bundle.getString("msg"));
        }

        @Override
        public void onExit(Bundle bundle) {
            events.add("exit");
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        StandInServer.start();
        StandInServer.configureApp(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void awaitOutcome() throws Exception {
        for (int i = 0; i < 40 && events.isEmpty() && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppStart.idle(250);
        }
    }

    private static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes("UTF-8"));
        }
        return bytes.toByteArray();
    }

    @Test
    public void launchersDownloadValidateAndReportPluginRuntimeFailure() throws Exception {
        // Staging configs are fetched on every launch; module records are kept per process.
        KeplerSdk.sdkInitialize(host.getApplicationContext());
        KeplerConfigMgr.getInstance().setPrdEnv(false);
        for (String module : new String[]{"commonplugin", "iloanplugin", "oloanplugin", "kepleribt"}) {
            ModulesManager.getInstance().clear(host, module);
        }
        StandInServer.putFile("kepler/plugins/commonplugin.apk", "common plugin".getBytes("UTF-8"));
        // No oloan plugin is published: its config has no md5, so validation refuses it.
        KeplerLauncher.oloan(host, callback, "{}").launcher();
        awaitOutcome();
        assertEquals("[]", events.toString());
        assertEquals("初始化异常，请重试", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        StandInServer.putFile("kepler/plugins/iloanplugin.apk", "iloan plugin".getBytes("UTF-8"));
        StandInServer.putFile("kepler/html/kepleribt.zip", zip("index.html", "<html>ibt</html>"));
        KeplerAgent.startILoan(host, "{\"ssEnv\":\"stg1\",\"pafEnv\":\"stg1\"}", callback);
        awaitOutcome();
        assertEquals("[failure -1 插件无法加载: iloanplugin/com.quanora.plugin.iloan.api.ILoanLauncherActivity]",
                events.toString());
        assertTrue(StandInServer.requests().contains("GET /files/kepler/plugins/iloanplugin.apk"));
        assertTrue(new File(Files.rootDirectoryGenerator(), "kepleribt/index.html").isFile());
        assertEquals("0001", ModulesManager.getInstance().load("kepleribt").getLastVersion());
    }

    @Test
    public void subPluginNeedsTheCommonPluginThenDownloadsAndVerifiesItself() throws Exception {
        KeplerSdk.sdkInitialize(host.getApplicationContext());
        KeplerConfigMgr.getInstance().setPrdEnv(false);
        for (String module : new String[]{"commonplugin", "oloanplugin", "cardplugin"}) {
            ModulesManager.getInstance().clear(host, module);
        }
        final List<String> outcomes = new ArrayList<String>();
        KeplerLauncher$Callback back = new KeplerLauncher$Callback() {
            @Override
            public void onCompleted() {
                outcomes.add("completed");
            }

            @Override
            public void onFailure() {
                outcomes.add("failure");
            }
        };
        String config = StandInServer.baseUrl() + "/kepler/stg/400/default/config/card.json";
        StandInServer.putFile("kepler/plugins/cardplugin.apk", "card plugin".getBytes("UTF-8"));
        // Without the common plugin on the device the sub plugin is refused.
        KeplerLauncher.subPlugin(host, config, back).launcher();
        for (int i = 0; i < 40 && outcomes.isEmpty(); i++) {
            AppStart.idle(250);
        }
        assertEquals("[failure]", outcomes.toString());
        assertEquals("初始化异常，请重试", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        // A main launcher brings the common plugin (its own plugin is not published).
        StandInServer.putFile("kepler/plugins/commonplugin.apk", "common plugin".getBytes("UTF-8"));
        KeplerLauncher.oloan(host, callback, "{}").launcher();
        awaitOutcome();
        outcomes.clear();
        KeplerLauncher.subPlugin(host, config, back).launcher();
        for (int i = 0; i < 40 && outcomes.isEmpty(); i++) {
            AppStart.idle(250);
        }
        assertEquals("[completed]", outcomes.toString());
        assertTrue(StandInServer.requests().contains("GET /files/kepler/plugins/cardplugin.apk"));
        assertEquals("0001", ModulesManager.getInstance().load("cardplugin").getLastVersion());
    }
}
