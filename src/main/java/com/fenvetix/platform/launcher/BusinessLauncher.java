package com.fenvetix.platform.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvetix.foundation.base.LKLActivityDelegate;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.bundle.BundleConfigManager;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.config.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Opens businesses by name. Names are looked up in the launcher table config/launcher.json of the
 * installed bundle (files/assets/config, else the APK's assets/config):
 * <pre>
 * {"home": {"activity": "com.fenvetix.cloudbox.activity.HomeActivity"},
 *  "register": {"page": "webapp/register/index.html", "title": "注册"}}
 * </pre>
 * An "activity" entry starts that class; a "page" entry opens the web page (relative to the
 * installed web root) in the activity of the "webView" entry, with extras "url", "title" and
 * "business". Names not in the table: ".x.Y" means app package + ".x.YActivity", "a.b.C" means
 * "a.b.CActivity", and an address with "://" opens in the web host.
 * The launcher also keeps the stack of live activities (getTopActivity).
 */
public class BusinessLauncher {

    static final String TABLE_FILE = "config/launcher.json";
    static final String WEB_HOST = "webView";
    static final String DEFAULT_WEB_HOST_CLASS = "com.fenvetix.platform.activity.CordovaWebActivity";

    private static volatile BusinessLauncher instance;

    private final Map<String, JSONObject> table = new HashMap<String, JSONObject>();
    private boolean tableLoaded = false;
    private final List<Activity> activities = new ArrayList<Activity>();
    private final ActivityTracker activityTracker = new ActivityTracker();
    private static final LKLActivityDelegate delegate = new LKLActivityDelegate() {
    };

    public static BusinessLauncher getInstance() {
        if (instance == null) {
            synchronized (BusinessLauncher.class) {
                if (instance == null) {
                    instance = new BusinessLauncher();
                }
            }
        }
        return instance;
    }

    private BusinessLauncher() {
    }

    public static LKLActivityDelegate getDelegate() {
        return delegate;
    }

    // ----------------------------------------------
    // launcher table
    // ----------------------------------------------

    public synchronized void loadLauncherTable() {
        table.clear();
        JSONObject json = readTable();
        Iterator<String> names = json.keys();
        while (names.hasNext()) {
            String name = names.next();
            JSONObject entry = json.optJSONObject(name);
            if (entry != null) {
                table.put(name, entry);
            }
        }
        tableLoaded = true;
    }

    JSONObject readTable() {
        return BundleConfigManager.readLauncherTable(TABLE_FILE);
    }

    /**
     * Re-reads the table now (after a bundle upgrade was installed).
     */
    public void reload() {
        loadLauncherTable();
    }

    /**
     * Drops the loaded table; it is read again from the installed bundle at the next launch.
     */
    public synchronized void reset() {
        table.clear();
        tableLoaded = false;
    }

    private synchronized JSONObject lookup(String name) {
        if (!tableLoaded) {
            loadLauncherTable();
        }
        return table.get(name);
    }

    // ----------------------------------------------
    // launching
    // ----------------------------------------------

    public void launch(String name) {
        launchFrom(null, name, null, -1);
    }

    public void launch(String name, Intent intent) {
        launchFrom(null, name, intent, -1);
    }

    public void launchWithIntent(String name, Intent intent) {
        launchFrom(null, name, intent, -1);
    }

    public void launchForResult(Activity activity, String name, Intent intent, int requestCode) {
        launchFrom(activity, name, intent, requestCode);
    }

    public void launchForResult(String name, Intent intent, int requestCode) {
        launchFrom(null, name, intent, requestCode);
    }

    public void launchActivity(String name) {
        launchFrom(null, name, null, -1);
    }

    public void launchActivity(String name, Intent intent) {
        launchFrom(null, name, intent, -1);
    }

    public void launchActivityFrom(Activity activity, String name, Intent intent, int requestCode) {
        launchFrom(activity, name, intent, requestCode);
    }

    public void start(String name, Intent intent) {
        launchFrom(null, name, intent, -1);
    }

    public void start(String name, Intent intent, int requestCode) {
        launchFrom(null, name, intent, requestCode);
    }

    /**
     * Starts the business from the given activity (else the top activity, else the application in
     * a new task). A requestCode of 0 or more starts it for a result when started from an activity.
     */
    public void launchFrom(Activity activity, String name, Intent intent, int requestCode) {
        Context context = activity != null ? activity : getTopActivity();
        if (context == null) {
            context = ApplicationEx.getInstance();
        }
        Intent target = buildIntent(context, name, intent);
        if (target == null) {
            LogUtil.log("BusinessLauncher", "no business named " + name);
            return;
        }
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(target, requestCode);
            } else {
                context.startActivity(target);
            }
        } else {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(target);
        }
    }

    private Intent buildIntent(Context context, String name, Intent intent) {
        if (name == null || name.length() == 0) {
            return null;
        }
        Intent target = intent != null ? new Intent(intent) : new Intent();
        JSONObject entry = lookup(name);
        if (entry != null) {
            String activityClass = entry.optString("activity", "");
            if (activityClass.length() > 0) {
                return target.setClassName(context, activityClass);
            }
            String page = entry.optString("page", "");
            if (page.length() > 0) {
                if (!target.hasExtra("url")) {
                    target.putExtra("url", page.contains("://") ? page : Config.getBasePath().concat(page));
                }
                if (!target.hasExtra("title") && entry.has("title")) {
                    target.putExtra("title", entry.optString("title"));
                }
                target.putExtra("business", name);
                return target.setClassName(context, webHostClass());
            }
            return null;
        }
        if (name.contains("://")) {
            target.putExtra("url", name);
            return target.setClassName(context, webHostClass());
        }
        if (name.startsWith(".")) {
            return target.setClassName(context, context.getPackageName() + name + "Activity");
        }
        if (name.contains(".")) {
            return target.setClassName(context, name + "Activity");
        }
        return null;
    }

    private String webHostClass() {
        JSONObject host = lookup(WEB_HOST);
        String hostClass = host != null ? host.optString("activity", "") : "";
        return hostClass.length() > 0 ? hostClass : DEFAULT_WEB_HOST_CLASS;
    }

    // ----------------------------------------------
    // activity stack
    // ----------------------------------------------

    /**
     * The most recently created activity that is still alive, or null.
     */
    public Activity getTopActivity() {
        synchronized (activities) {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /**
     * Finishes every live activity, top first.
     */
    public void finishAll() {
        List<Activity> copy;
        synchronized (activities) {
            copy = new ArrayList<Activity>(activities);
        }
        for (int i = copy.size() - 1; i >= 0; i--) {
            copy.get(i).finish();
        }
    }

    public Application.ActivityLifecycleCallbacks getActivityTracker() {
        return activityTracker;
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (activities) {
                activities.remove(activity);
                activities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // the resumed activity is the top one
            synchronized (activities) {
                if (activities.remove(activity)) {
                    activities.add(activity);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }
    }
}
