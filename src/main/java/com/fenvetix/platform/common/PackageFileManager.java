package com.fenvetix.platform.common;

import android.content.pm.PackageManager;

import com.fenvetix.platform.bundle.BundlePathManager;

/**
 * Locations of the installed bundle files:
 * root  = files/assets (configs, business icons under business/),
 * base  = files/assets/www (web root: webapp/resources, images, agreement),
 * files = the app's files folder, package = the APK's assets as a URL.
 */
public class PackageFileManager {

    private static volatile PackageFileManager instance;

    public static PackageFileManager getInstance() {
        if (instance == null) {
            synchronized (PackageFileManager.class) {
                if (instance == null) {
                    instance = new PackageFileManager();
                }
            }
        }
        return instance;
    }

    private PackageFileManager() {
    }

    public String getRootPath() {
        return BundlePathManager.getInstance().getBasePath();
    }

    public String getBasePath() {
        return BundlePathManager.getInstance().getWwwPath();
    }

    public String getFileDirectory() {
        return ApplicationEx.getInstance().getFilesDir().getAbsolutePath();
    }

    public String getPackagePath() {
        return "file:///android_asset/";
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            ApplicationEx.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
