/*
 * Stores the sub-bundle version and an update flag in LklPreferences, keeping the version in a
 * memory cache that is re-read after each write.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.foundation.util.FileUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;

import org.json.JSONObject;

/**
 * Bundle更新配置管理
 */
public class BundleUpgradeUtils {

    private static String subVersion;

    /**
     * Set by applySubVersion after a write, so the next getSubVersion re-reads the preference.
     */
    private static boolean subVersionDirty;

    public static String getSubVersion() {
        // The preference is read when the cache is empty or dirty, with "1" as the default when
        // the key is absent.
        if (StringUtil.isEmpty(subVersion) || subVersionDirty) {
            subVersion = LklPreferences.getInstance().getStringOrDefault("bundle_subversion", "1");
            subVersionDirty = false;
        }

        return subVersion;
    }

    public static void reloadSubVersion() {
        applySubVersion(false);
    }

    /**
     * currentSubVersion为最新子包版本号，写入本地偏好设置
     */
    public static void applySubVersion(boolean clear) {
        // clear writes "1". Otherwise "subVersion" is taken from the main entity's JSON,
        // defaulting to "1". A read or parse failure returns without writing anything and leaves
        // the dirty flag unchanged.
        String currentSubVersion = "";
        if (clear) {
            currentSubVersion = "1";
            subVersionDirty = true;
        } else {
            try {
                String mainFile = BundleUpgrade.getInstance().getMainEntity().read();

                JSONObject mainJSONObject = new JSONObject(mainFile);
                currentSubVersion = mainJSONObject.optString("subVersion", "1");
                subVersionDirty = true;
            } catch (Exception e) {
                return;
            }
        }

        LklPreferences.getInstance().putString("bundle_subversion", currentSubVersion);
    }

    public static String readMainUpgradeVersion() {
        try {
            // This reads <filesDir>/assets/config/main.upgrade. Any failure returns "", which
            // differs from the "1" returned when the key is missing.
            String assetsPath = ApplicationEx.getInstance().getFilesDir().getPath() + "/assets";
            String configPath = assetsPath + "/config";
            String fileContent = FileUtil.readTextFile(configPath + "/main.upgrade");
            JSONObject json = new JSONObject(fileContent);
            return json.optString("subVersion", "1");
        } catch (Exception e) {
            e.getMessage();
            LogUtil.logEmpty();
        }

        return "";
    }

    public static void setUpdateFlag() {
        LklPreferences.getInstance().putBoolean("bundle_update_flag", true);
    }

    public static void clearUpdateFlag() {
        LklPreferences.getInstance().putBoolean("bundle_update_flag", false);
    }

    public static boolean hasUpdateFlag() {
        return LklPreferences.getInstance().getBooleanFlag("bundle_update_flag");
    }
}
