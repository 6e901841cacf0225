package com.fenvetix.platform.bundle;

import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.common.ApplicationEx;

import java.io.File;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Configuration shipped in the bundle (hot-updatable), read from the installed copy under
 * files/assets/config and, before the bundle is installed, from the APK's assets/config:
 * - config/business.config: {"config":[{id,name,icon,parameter,attr,describe}...],"versionCode":n}
 *   (home business grid, newest app version code);
 * - config/bundle.config: {"config":{"eventId":"description",...}} (statistics descriptions).
 */
public class BundleConfigManager {

    static final String BUSINESS_CONFIG = "config/business.config";
    static final String BUNDLE_CONFIG = "config/bundle.config";

    private static volatile BundleConfigManager instance;

    private JSONObject config = new JSONObject();
    private JSONObject bundleConfig = new JSONObject();

    public static BundleConfigManager getInstance() {
        if (instance == null) {
            synchronized (BundleConfigManager.class) {
                if (instance == null) {
                    instance = new BundleConfigManager();
                }
            }
        }
        return instance;
    }

    private BundleConfigManager() {
    }

    public synchronized void loadConfig() {
        config = readConfig(BUSINESS_CONFIG);
        bundleConfig = readConfig(BUNDLE_CONFIG);
    }

    public synchronized JSONObject getConfig() {
        return config;
    }

    public synchronized JSONObject getBundleConfig() {
        return bundleConfig;
    }

    /**
     * Launcher table (see BusinessLauncher), read the same way as the configs.
     */
    public static JSONObject readLauncherTable(String relativePath) {
        return readConfig(relativePath);
    }

    /**
     * The installed file if present, else the asset; an empty object when neither parses.
     */
    static JSONObject readConfig(String relativePath) {
        try {
            File installed = new File(BundlePathManager.getInstance().getBasePath()
                    .concat(File.separator).concat(relativePath));
            String content;
            if (installed.exists()) {
                content = Utils.readFileToString(installed);
            } else {
                InputStream in = ApplicationEx.getInstance().getAssets().open(relativePath);
                try {
                    content = Utils.readStream(in);
                } finally {
                    in.close();
                }
            }
            return new JSONObject(content);
        } catch (Exception e) {
            LogUtil.log("BundleConfigManager", relativePath + " not loaded: " + e.getMessage());
            return new JSONObject();
        }
    }
}
