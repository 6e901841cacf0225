/*
 * Lazily creates one shared holder for the bundle base directory, the app's files directory plus
 * "/assets", from which every bundle path is derived. The volatile field with double-checked
 * locking builds it at most once across threads.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.platform.common.ApplicationEx;

import java.io.File;

/**
 * Bundle文件路径管理
 */
public final class BundlePathManager {

    private static volatile BundlePathManager instance = null;
    private final String basePath;

    private BundlePathManager() {
        // The application instance must already exist when getInstance is first called.
        basePath = ApplicationEx.getInstance()
                .getFilesDir()
                .getPath()
                .concat("/assets");
    }

    public static BundlePathManager getInstance() {
        if (instance == null) {
            synchronized (BundlePathManager.class) {
                if (instance == null) {
                    instance = new BundlePathManager();
                }
            }
        }
        return instance;
    }

    public final String getBasePath() {
        return basePath;
    }

    public final String getWwwPath() {
        return basePath.concat(File.separator).concat("www");
    }

}
