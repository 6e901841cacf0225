package com.fenvetix.platform.bundle;

import com.fenvetix.cloudbox.TestSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.fenvetix.cloudbox.AppStart;
import com.fenvetix.platform.activity.login.LoginActivity;
import com.fenvetix.cloudbox.bundleupgrade.BundleUpgradeListener;
import com.fenvetix.cloudbox.bundleupgrade.BundleUpgradeSuccessEvent;
import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.platform.common.WarningEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

/**
 * A newer bundle on the stand-in server is fetched by FileUpgradeManager.checkUpgrade (as
 * BaseActionBarActivity/AppInit call it), verified, installed; tampered bundles are refused or
 * flagged by the integrity check.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleHotUpdateTest {

    private static final String BUSINESS = "{\"config\":[{\"id\":\"newbiz\",\"name\":\"新业务\",\"icon\":\"newbiz\"}],"
            + "\"versionCode\":12}";

    private File installedConfig;

    @Before
    public void setUp() throws Exception {
        TestSession.fresh();
        // AppInit registers the listener once the package check passed.
        BundleUpgradeListener.getInstance().register();
        installedConfig = new File(BundlePathManager.getInstance().getBasePath(), "config/business.config");
        publish("13", BUSINESS.getBytes(StandardCharsets.UTF_8), false);
    }

    @Test
    public void newerBundleIsDownloadedVerifiedAndInstalled() throws Exception {
        FileUpgradeManager.getInstance().checkUpgrade(false, null);
        runBundleServices(BundleUpgradeSuccessEvent.class);

        assertEquals(BUSINESS, new String(Files.readAllBytes(installedConfig.toPath()), StandardCharsets.UTF_8));
        assertEquals("13", BundleUpgradeUtils.getSubVersion());
        BundleConfigManager.getInstance().loadConfig();
        assertEquals("newbiz", BundleConfigManager.getInstance().getConfig()
                .optJSONArray("config").optJSONObject(0).optString("id"));
        assertTrue(StandInServer.requests().contains("POST /commonUpgradeInfo.do"));
    }

    @Test
    public void tamperedBundlesAreRefusedOrRaiseTheIntegrityWarning() throws Exception {
        FileUpgradeManager.getInstance().checkUpgrade(false, null);
        runBundleServices(BundleUpgradeSuccessEvent.class);
        EventBus.getDefault().removeAllStickyEvents();
        CheckErrorRecorder recorder = new CheckErrorRecorder();
        EventBus.getDefault().register(recorder);

        // A newer bundle altered after signing is not installed; the installed one stays valid.
        publish("14", "{\"config\":[]}".getBytes(StandardCharsets.UTF_8), true);
        FileUpgradeManager.getInstance().checkUpgrade(false, null);
        runBundleServices(BundleResultService.class);
        assertEquals("13", new org.json.JSONObject(BundleUpgrade.getInstance().getMainEntity().read())
                .optString("subVersion"));
        assertEquals(BUSINESS, new String(Files.readAllBytes(installedConfig.toPath()), StandardCharsets.UTF_8));
        assertNull(EventBus.getDefault().getStickyEvent(BundleCheckErrorEvent.class));
        assertTrue(recorder.events.isEmpty());

        // An installed file changed on the device fails the integrity check: the warning shows.
        try (FileOutputStream out = new FileOutputStream(installedConfig, true)) {
            out.write(' ');
        }
        FileUpgradeManager.getInstance().checkUpgrade(false, null);
        runBundleServices(WarningEvent.class);
        BundleCheckErrorEvent error = recorder.events.isEmpty() ? null : recorder.events.get(0);
        assertNotNull(error);
        assertEquals("business.config", error.entries.iterator().next().fileName);
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppStart.idle(1000);
        String texts = String.valueOf(dialogTexts(page));
        assertTrue(texts, texts.contains("未通过完整性校验"));

        // The next start registers the listener again (AppInit): the warning is not raised twice.
        com.fenvetix.platform.common.SecurityManager.unregister(page);
        BundleUpgradeListener.getInstance().register();
        AppStart.idle(1000);
        assertNull(EventBus.getDefault().getStickyEvent(WarningEvent.class));
    }

    /** Sees each integrity check result as it is posted; the app's listener consumes the sticky copy. */
    public static class CheckErrorRecorder {
        final List<BundleCheckErrorEvent> events = new Vector<BundleCheckErrorEvent>();

        @Subscribe
        public void onCheckError(BundleCheckErrorEvent event) {
            events.add(event);
        }
    }

    /** Re-extracting the bundles before any upgrade check (as HomeActivity may) still starts the bundle service. */
    @Test
    public void upgradeAsyncBeforeAnyCheckStartsTheBundleService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) {
        }
        final boolean[] ran = {false};
        BundleUpgrade.getInstance().upgradeAsync(new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        for (int t = 0; t < 40 && !ran[0]; t++) {
            AppStart.idle(250);
        }
        AppStart.idle(250);
        assertTrue(ran[0]);
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(BundleService.class.getName(), started.getComponent().getClassName());
    }

    // ---- helpers: what the server operator and the Android system do ----

    /** Serves main.upgrade (subVersion) listing business.config, both zipped with their .sign. */
    private static void publish(String subVersion, byte[] business, boolean tamper) throws Exception {
        String main = "{\"subVersion\":\"" + subVersion + "\",\"config\":{\"business\":{\"bundleName\":\"business.zip\","
                + "\"fileName\":\"business.config\",\"MD5\":\"" + md5(business) + "\","
                + "\"bundleDirectory\":\"assets/config\",\"targetDirectory\":\"config\"}}}";
        byte[] mainBytes = main.getBytes(StandardCharsets.UTF_8);
        StandInServer.putFile("bundle/main.upgrade", signedZip("main.upgrade", mainBytes,
                tamper ? (main + " ").getBytes(StandardCharsets.UTF_8) : mainBytes));
        StandInServer.putFile("bundle/config/business.config", signedZip("business.config", business, business));
    }

    /** A zip of the file and its .sign (base64 of RSA with the login private key of the MD5 hex). */
    private static byte[] signedZip(String name, byte[] signed, byte[] shipped) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                Base64.getDecoder().decode(FenvetixNative.standInLoginPrivateKey()))));
        String sign = Base64.getEncoder().encodeToString(cipher.doFinal(md5(signed).getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(shipped);
            zip.putNextEntry(new ZipEntry(name + ".sign"));
            zip.write(sign.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Runs the bundle services the app starts, as the system would, until the event is posted. */
    private static void runBundleServices(Class<?> until) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean resultSeen = false;
        for (int t = 0; t < 80 && !(until == BundleResultService.class ? resultSeen
                : EventBus.getDefault().getStickyEvent(until) != null); t++) {
            Intent i;
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                String name = i.getComponent().getClassName();
                if (name.startsWith(BundleService.class.getPackage().getName())) {
                    Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create().startCommand(0, 1);
                    resultSeen |= name.equals(BundleResultService.class.getName());
                }
            }
            AppStart.idle(250);
        }
        assertTrue("no " + until.getSimpleName(), until == BundleResultService.class ? resultSeen
                : EventBus.getDefault().getStickyEvent(until) != null);
        AppStart.idle(1000);
    }

    private static java.util.List<String> dialogTexts(LoginActivity page) {
        java.util.List<String> out = new java.util.ArrayList<String>();
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                out.addAll(AppStart.texts(f.getView()));
            }
            if (f instanceof android.support.v4.app.DialogFragment
                    && ((android.support.v4.app.DialogFragment) f).getDialog() != null) {
                out.addAll(AppStart.texts(((android.support.v4.app.DialogFragment) f).getDialog()
                        .getWindow().getDecorView()));
            }
        }
        return out;
    }
}
