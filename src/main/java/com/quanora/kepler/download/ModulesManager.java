/*
 * Gives one shared front end over ModulesCache for reading, saving, comparing and removing module
 * descriptions. When a save replaces a different cached description, it broadcasts the old and new
 * values through LocalBroadcastManager, which ModulesTracker instances listen for. The singleton
 * is created lazily, using the application context from KeplerSdk.
 */
package com.quanora.kepler.download;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.quanora.kepler.KeplerSdk;
import com.quanora.kepler.internal.Utility;
import com.quanora.kepler.internal.Validate;
import com.quanora.kepler.plugin.APPluginUtils;

import java.io.File;

public class ModulesManager {

    static final String ACTION_CURRENT_MODULES_CHANGED = "com.quanora.kepler.ACTION_CURRENT_MODULES_CHANGED";
    static final String EXTRA_OLD_MODULES = "com.quanora.kepler.EXTRA_OLD_MODULES";
    static final String EXTRA_NEW_MODULES = "com.quanora.kepler.EXTRA_NEW_MODULES";

    private static volatile ModulesManager instance;
    private static LocalBroadcastManager localBroadcastManager;
    private static ModulesCache modulesCache;


    private ModulesManager(LocalBroadcastManager localBroadcastManager, ModulesCache modulesCache) {
        Validate.notNull(localBroadcastManager, "localBroadcastManager");
        Validate.notNull(modulesCache, "modulesCache");
        this.localBroadcastManager = localBroadcastManager;
        this.modulesCache = modulesCache;
    }

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static ModulesManager getInstance() {

        if (instance == null) {
            synchronized (ModulesManager.class) {
                if (instance == null) {
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(KeplerSdk
                            .getApplicationContext());
                    ModulesCache modulesCache = new ModulesCache();
                    instance = new ModulesManager(localBroadcastManager, modulesCache);
                }
            }
        }
        return instance;
    }


    public Modules load(String modulesName) {
        return this.modulesCache.load(modulesName);
    }

    public boolean contains(String modulesName) {
        return this.modulesCache.contains(modulesName);
    }

    public void set(String modulesName, Modules modules) {
        set(modulesName, modules, true);
    }

    /**
     * Reports whether newModules should be treated as newer than the cached entry. It returns true
     * when nothing is cached, when the cache cannot be read, or when either version is not an
     * integer. Otherwise it compares the versions as integers: new "12" against cached "9" gives
     * true, and "9" against "9" gives false.
     */
    public boolean isE(Modules newModules) {
        boolean isNewerVersion = true;
        String modulesName = newModules.getModulesName();
        if (modulesCache.contains(modulesName)) {
            Modules oldModules = this.modulesCache.load(modulesName);
            if (oldModules != null) {
                try {
                    isNewerVersion = (Integer.valueOf(newModules.getLastVersion()) > Integer.valueOf(oldModules.getLastVersion())) ? true : false;
                } catch (NumberFormatException e) {
                    isNewerVersion = true;
                }
            }
        }
        return isNewerVersion;
    }

    /**
     * Drops the cached description, then removes the plugin's install path. File.delete only
     * removes a file or an empty directory, and the result is false when the path is absent.
     */
    public boolean clear(Context context, String modulesName) {
        if (this.modulesCache.contains(modulesName)) {
            this.modulesCache.clear(modulesName);
        }
        File pluginPath = APPluginUtils.getInstallPath(context, modulesName);
        if (pluginPath != null && pluginPath.exists()) {
            return pluginPath.delete();
        }
        return false;
    }

    /**
     * A broadcast goes out only when an earlier entry exists and differs, so the first save of a
     * module is silent. The new value is saved in both cases.
     */
    private void set(String modulesName, Modules modules, boolean shouldNotify) {
        if (shouldNotify) {
            if (this.modulesCache.contains(modulesName)) {
                Modules oldModules = this.modulesCache.load(modulesName);
                if (!Utility.areObjectsEqual(oldModules, modules)) {
                    sendModulesChangedBroadcast(oldModules, modules);
                }
            }
            this.modulesCache.save(modulesName, modules);
        }
    }

    /**
     * Both values go into the Intent as Parcelable extras, which ModulesTracker reads back.
     */
    private static void sendModulesChangedBroadcast(Modules oldModules, Modules newModules) {
        Intent intent = new Intent(ACTION_CURRENT_MODULES_CHANGED);
        intent.putExtra(EXTRA_OLD_MODULES, oldModules);
        intent.putExtra(EXTRA_NEW_MODULES, newModules);
        localBroadcastManager.sendBroadcast(intent);
    }
}
