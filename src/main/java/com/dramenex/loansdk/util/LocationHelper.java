/*
 * Returns the device's last known position without requesting a fresh fix. getLocation prefers an
 * enabled GPS provider and falls back to the network provider. It returns null when neither
 * provider is enabled.
 */
package com.dramenex.loansdk.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationHelper {

    private Context context;

    private LocationManager locationManager;
    private String provider;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public final Location getLocation() {
        // 获取位置管理服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 查找到服务信息
        List<String> providers = locationManager.getProviders(true);

        // getProviders(true) lists only enabled providers, so a disabled GPS falls through to the
        // network check.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // GPS定位
            provider = LocationManager.GPS_PROVIDER;
        }
        else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 网络定位
            provider = LocationManager.NETWORK_PROVIDER;
        }
        else {
            return null;
        }

        // This is a cached fix, and it is null when the chosen provider has none yet.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            return location;
        }
        return null;
    }
}
