/*
 * Static helper that reports whether the device currently has a usable network.
 */
package com.fenvetix.platform.location;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MapUtil {

    /**
     * 验证网络是否正常
     */
    public  static boolean isNetworkAvailable(Context context) {
        // Returns false when no connectivity service is found or no network is active; otherwise
        // the result is whatever the active network reports as available.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }




}
