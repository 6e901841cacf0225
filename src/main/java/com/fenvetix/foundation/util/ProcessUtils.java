package com.fenvetix.foundation.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

/**
 * 进程工具类.
 */
public class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * The name of the process the manifest gives the service, or null when the service is not
     * declared.
     */
    public static String getServiceProcessName(Context context, Class<?> serviceClass) {
        try {
            ServiceInfo info = context.getPackageManager()
                    .getServiceInfo(new ComponentName(context, serviceClass), 0);
            return info.processName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
