/*
 * Stand-in for the Kepler dynamic-APK plugin runtime (plugin installer): plugin APKs cannot be
 * loaded in this build, so nothing is ever installed; install paths are computed but stay empty.
 */
package com.quanora.kepler.plugin;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class APPluginUtils {

    private static final String TAG = "APPluginUtils";
    private static final String PLUGIN_DIR = "kepler_plugins";

    /** Reports that the plugin cannot be installed; returns false. */
    public static boolean installPlugins(Context context, String pluginName, String[] dependencies) {
        Log.w(TAG, "dynamic plugin runtime not available, cannot install " + pluginName);
        return false;
    }

    /** Reports that the plugin in the given directory cannot be installed; returns false. */
    public static boolean installFromLocal(Context context, String pluginDir) {
        Log.w(TAG, "dynamic plugin runtime not available, cannot install from " + pluginDir);
        return false;
    }

    /** Where an installed plugin would live (app-private dir); never created by this stand-in. */
    public static File getInstallPath(Context context, String pluginName) {
        return new File(context.getDir(PLUGIN_DIR, Context.MODE_PRIVATE), pluginName);
    }
}
