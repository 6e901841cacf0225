package com.fenvetix.cloudbox;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.util.DeviceUtil;
import com.fenvetix.platform.activity.login.UserLoginManager;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.CommonEncrypt;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.launcher.BusinessLauncher;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Logs a stand-in server user in through the app's own login code (UserLoginManager), on a device
 * the server knows, with gesture-lock setup skipped as the user may do, so that pages behind the
 * login gate start with a session.
 */
public final class TestSession {

    public static final String PASSWORD = "abc12345";

    /** Singletons that hold the storage, files or state of the application they were made for. */
    private static final String[] SINGLETONS = {
            "com.fenvetix.foundation.DBHelper", "com.fenvetix.foundation.dao.CacheDao",
            "com.fenvetix.platform.dao.UserDao", "com.fenvetix.platform.common.LklPreferences",
            "com.fenvetix.cloudbox.dao.PushDao", "com.fenvetix.platform.common.PackageFileManager",
            "com.fenvetix.platform.bundle.BundleUpgrade",
            "com.fenvetix.platform.bundle.FileUpgradeManager", "com.fenvetix.platform.bundle.BundlePathManager",
            "com.fenvetix.platform.bundle.BundleConfigManager", "com.fenvetix.platform.bundle.DownloadURL",
            "com.fenvetix.platform.bundle.BundleUpgradeCheckProcessor", "com.fenvetix.platform.bundle.DownloadProcessor",
            "com.fenvetix.cloudbox.bundleupgrade.BundleUpgradeListener", "com.fenvetix.platform.common.SecurityManager",
            "com.fenvetix.platform.activity.login.UserLoginManager", "com.fenvetix.cloudbox.common.PushMessageManager",
            "com.fenvetix.platform.common.DialogController", "com.fenvetix.platform.statistic.StatisticManager",
            "com.fenvetix.cloudbox.bundleupgrade.BundleUpgradeHelper",
            "com.fenvetix.platform.location.baidulocation.BaiduLocationManager"};

    /** Static caches of values read from an earlier application's storage ("class#field"). */
    private static final String[] CACHES = {
            "com.fenvetix.platform.bundle.BundleUpgradeUtils#subVersion",
            "com.fenvetix.platform.statistic.StatisticManager#config"};

    private TestSession() {
    }

    /**
     * A fresh seed on the server, pointed at by the app, and no singleton holding the storage of
     * an earlier test's application (the sandbox keeps static state between tests). Called first
     * in a test: every event bus subscriber is then left over from an earlier test.
     */
    public static Application fresh() throws Exception {
        for (String name : SINGLETONS) {
            setStatic(name + "#instance", null);
        }
        for (String cache : CACHES) {
            setStatic(cache, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Activities of earlier tests were never destroyed: the launcher's stack forgets them.
        List<?> stack = (List<?>) field(BusinessLauncher.class, "activities").get(BusinessLauncher.getInstance());
        synchronized (stack) {
            for (Iterator<?> it = stack.iterator(); it.hasNext(); ) {
                if (((Activity) it.next()).getApplication() != app) {
                    it.remove();
                }
            }
        }
        EventBus bus = EventBus.getDefault();
        for (Object subscriber : new ArrayList<Object>(((Map<?, ?>) field(EventBus.class, "typesBySubscriber").get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
        bus.removeAllStickyEvents();
        // A new seed on the same port: the SDKs read their hosts once, when their classes load.
        StandInServer.configureApp(app);
        StandInServer.reseed();
        return app;
    }

    private static void setStatic(String classAndField, Object value) throws Exception {
        String[] parts = classAndField.split("#");
        field(Class.forName(parts[0]), parts[1]).set(null, value);
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Points the app at a port of this machine where nothing listens: the server is out of reach. */
    public static void unreachableServer(android.content.Context context) throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"));
        closed.close();
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString(
                context.getString(R.string.debug_key_server_address), "http://127.0.0.1:" + closed.getLocalPort()).commit();
    }

    public static void login(String mobile) throws Exception {
        Application app = fresh();
        StandInServer.bindDevice(mobile, DeviceUtil.getDeviceId(app));
        LklPreferences.getInstance().putBoolean("igonre_set_gesture" + mobile, true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserLoginManager.getInstance().login(host, true, mobile, CommonEncrypt.encryptWithLoginKey(PASSWORD), null);
        for (int i = 0; i < 40 && !ApplicationEx.getInstance().getSession().isLoggedIn(); i++) {
            AppStart.idle(250);
        }
        AppStart.idle(500);
        if (!ApplicationEx.getInstance().getSession().isLoggedIn()) {
            throw new IllegalStateException("login of " + mobile + " failed: " + StandInServer.requests() + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }
}
