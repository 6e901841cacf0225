/*
 * Keeps a lazily created singleton map from bundle relative paths to download URLs, cached on disk
 * in lklurl.dat through Save. loadUrls either adopts a freshly fetched map and persists it, or
 * falls back to the cached file when none arrived. In both cases it records in preferences whether
 * the cache is unusable, and getUrl then reads from whichever map is current.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.common.LklPreferences;

import java.io.File;

import org.json.JSONObject;

class DownloadURL {

    private static volatile DownloadURL instance;

    public static DownloadURL getInstance() {
        if (instance == null) {
            synchronized (DownloadURL.class) {
                if (instance == null) {
                    instance = new DownloadURL();
                }
            }
        }

        return instance;
    }

    /**
     * 是否初步初始化
     */
    boolean initialized;
    /**
     * 缓存的下载地址不可用时为 true，此时请求以 new 作为 MKey
     */
    boolean needInit;

    /**
     * 下载地址映射，格式为{"relative-path":"url", ...}
     */
    private JSONObject urls = new JSONObject();
    /**
     * 缓存Bundle下载地址的文件
     */
    private File urlFile = Save.getBundleFile("lklurl.dat");

    private DownloadURL() {
        // Reads the flag only once here; later loadUrls calls update the preference, not this
        // field.
        this.needInit = LklPreferences.getInstance().getBooleanFlag("LKLDoInitURL");
    }

    public final void loadUrls(JSONObject urls) {
        // A null map means the fetch failed or returned no map, so the cached file is parsed
        // instead; the flag is set true when that file is missing, empty or cannot be parsed.
        if (urls == null) {
            this.initialized = false;
            Object o = Save.loadObject(this.urlFile);
            if (o != null) {
                try {
                    this.urls = new JSONObject(o.toString());

                    LklPreferences.getInstance().putBoolean("LKLDoInitURL", false);
                } catch (Exception e) {
                    LogUtil.log("DownloadURL", "Exception put LKLDoInitURL value: true");
                    LklPreferences.getInstance().putBoolean("LKLDoInitURL", true);
                }
            } else {
                LogUtil.log("DownloadURL", "put LKLDoInitURL value: true");
                LklPreferences.getInstance().putBoolean("LKLDoInitURL", true);
            }
            return;
        }

        this.initialized = true;
        this.urls = urls;

        // 下载地址文件
        boolean success = Save.saveObject(this.urlFile, this.urls.toString());
        LogUtil.log("DownloadURL", "init put LKLDoInitURL value: " + success);
        // Example: if saving fails the flag becomes true, so a later instance requests the map
        // with MKey new.
        LklPreferences.getInstance().putBoolean("LKLDoInitURL", !success);
    }

    /**
     * @param rPath 文件的相对路径
     */
    public final String getUrl(String rPath) {
        return this.urls.optString(rPath);
    }
}
