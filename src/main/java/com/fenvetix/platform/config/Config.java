package com.fenvetix.platform.config;

import android.preference.PreferenceManager;

import com.fenvetix.foundation.DebugConfig;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.PackageFileManager;

/**
 * Server addresses. The app server comes from the debug setting debug_key_server_address
 * (DebugSettingsActivity) and falls back to the production address; every other service lives
 * under the app server, so the one setting moves them all.
 */
public class Config {

    private static final String DEFAULT_SERVER_URL = "https://ips.payco.example/";

    public static String getDefaultServerUrl() {
        return DEFAULT_SERVER_URL;
    }

    /**
     * The configured app server, always ending in "/".
     */
    public static String getServerUrl() {
        String url = null;
        try {
            ApplicationEx app = ApplicationEx.getInstance();
            url = PreferenceManager.getDefaultSharedPreferences(app)
                    .getString(app.getString(R.string.debug_key_server_address), null);
        } catch (Exception ignored) {
        }
        if (StringUtil.isEmpty(url)) {
            url = DEFAULT_SERVER_URL;
        }
        return url.endsWith("/") ? url : url.concat("/");
    }

    public static String getBaseUrl() {
        return getServerUrl();
    }

    public static String getRootUrl() {
        return getServerUrl();
    }

    public static String getLocalUrl() {
        return getServerUrl().concat("local/");
    }

    public static String getTsmUrl() {
        return getServerUrl().concat("tsm/");
    }

    public static String getFundServerUrl() {
        return getServerUrl().concat("fund/");
    }

    public static String getCtsUrl() {
        return getServerUrl().concat("cts/");
    }

    public static String getPrivacyUrl() {
        return getServerUrl().concat("privacy/");
    }

    /**
     * Root of the installed web files as a URL, ending in "/" (agreements are under "agreement/").
     */
    public static String getBasePath() {
        return "file://" + PackageFileManager.getInstance().getBasePath() + "/";
    }

    /**
     * "0" opens the debug settings at start: debug builds only.
     */
    public static String getDebugMode() {
        return DebugConfig.DEBUG ? "0" : "1";
    }

    /**
     * True for a test environment, i.e. any server other than the production one.
     */
    public static boolean getEnvironment() {
        return !getServerUrl().equals(DEFAULT_SERVER_URL);
    }
}
