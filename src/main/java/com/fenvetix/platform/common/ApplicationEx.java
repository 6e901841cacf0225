package com.fenvetix.platform.common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.fenvetix.foundation.DebugConfig;
import com.fenvetix.foundation.LibApplicationEx;
import com.fenvetix.foundation.net.MHttp;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.bean.Session;
import com.fenvetix.platform.bundle.BundleConfigManager;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.HttpLoggingInterceptor;
import com.fenvetix.platform.net.LKLHttpLogger;
import com.fenvetix.platform.net.LKLInterceptors;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Application of the platform: holds the login session (its user is getSession().getUser(); a
 * getUser() here would clash with Context.getUser() of newer SDKs), the merchant info of the logged-in user,
 * the main-thread handler and app-wide facts (channel, build time). The business activity stack
 * is kept by BusinessLauncher, which is registered here for activity lifecycle callbacks.
 */
public class ApplicationEx extends LibApplicationEx {

    private static ApplicationEx instance;

    private Session session;
    private MerchantInfo merchantInfo;
    private Handler mainHandler;
    /**
     * A link the app was opened with and that still waits for a login; null when none.
     */
    private Uri uri;

    public static ApplicationEx getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        session = new Session();
        registerActivityLifecycleCallbacks(BusinessLauncher.getInstance().getActivityTracker());
        MHttp.getInstance().addInterceptor(LKLInterceptors.instance.get());
        MHttp.getInstance().addInterceptor(new HttpLoggingInterceptor(new LKLHttpLogger())
                .a(DebugConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
    }

    /**
     * True when no activity of the app is alive.
     */
    public static boolean isBusinessStackEmpty() {
        return BusinessLauncher.getInstance().getTopActivity() == null;
    }

    public Session getSession() {
        return session;
    }

    public MerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public void setMerchantInfo(MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public void clearMerchantInfo() {
        this.merchantInfo = null;
    }

    public Uri getUri() {
        return uri;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public boolean isGestureLockEnabled() {
        return session.isGestureLockEnabled();
    }

    public void enableGestureLock() {
        session.enableGestureLock();
    }

    /**
     * Channel id from the manifest meta-data "UMENG_CHANNEL"; empty when not declared.
     */
    public String getChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object channel = metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return String.valueOf(channel);
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Time the installed package was last updated, as yyyyMMddHHmmss.
     */
    public String getBuildTime() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(info.lastUpdateTime));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Newest app version code announced by the installed bundle config (key "versionCode" of
     * config/main.config); 0 when none is announced.
     */
    public int getActivityResultCode() {
        return BundleConfigManager.getInstance().getConfig().optInt("versionCode", 0);
    }

    /**
     * Finishes every activity of the app.
     */
    public void exitApp() {
        BusinessLauncher.getInstance().finishAll();
    }
}
