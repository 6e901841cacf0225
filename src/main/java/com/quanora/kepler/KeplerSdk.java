package com.quanora.kepler;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.quanora.kepler.internal.Validate;

/**
 * Kepler SDK全局状态：应用Context与应用ID
 */
public final class KeplerSdk {

    public static final String APPLICATION_ID_PROPERTY = "com.quanora.kepler.ApplicationId";

    private static volatile Context applicationContext;
    private static volatile String applicationId;
    private static boolean sdkInitialized = false;

    public static synchronized void sdkInitialize(Context context) {
        if (sdkInitialized) {
            return;
        }
        Validate.notNull(context, "context");
        applicationContext = context.getApplicationContext();
        loadDefaultsFromMetadata(applicationContext);
        sdkInitialized = true;
    }

    public static synchronized boolean isInitialized() {
        return sdkInitialized;
    }

    public static Context getApplicationContext() {
        Validate.sdkInitialized();
        return applicationContext;
    }

    public static String getApplicationId() {
        Validate.sdkInitialized();
        return applicationId;
    }

    // 应用ID来自manifest的meta-data，未配置时为null
    static void loadDefaultsFromMetadata(Context context) {
        if (context == null) {
            return;
        }
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (ai == null || ai.metaData == null) {
            return;
        }
        if (applicationId == null) {
            Object appId = ai.metaData.get(APPLICATION_ID_PROPERTY);
            if (appId != null) {
                applicationId = appId.toString();
            }
        }
    }
}
