/*
 * Wraps one Baidu LocationClient configured for high-accuracy fixes in bd09ll coordinates with
 * address and location descriptions. Listeners are added and removed directly on the client, while
 * start and stop act only when the client's started state calls for it, under a per-instance lock.
 */
package com.fenvetix.platform.location.baidulocation;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaiduLocationService {

    private LocationClient locationClient = null;
    private LocationClientOption locationOption;
    private Object lock = new Object();

    public BaiduLocationService(Context locationService) {
        // Builds the client and applies the options before any start, so every fix uses this
        // configuration.
        synchronized (lock) {
            if (locationClient == null) {
                this.locationClient = new LocationClient(locationService);
                locationClient.setLocOption(getLocationOption());
            }
        }
    }

    /**
     * A null listener is ignored rather than passed to the client.
     */
    public final void registerListener(BDLocationListener listener) {
        if (listener != null) {
            locationClient.registerLocationListener(listener);
        }
    }

    public final void start() {
        synchronized (lock) {
            // Starting is skipped when the client is already running, so two start calls start it
            // once.
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    public final void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }


    /**
     * The options are built on first use and cached, so later calls return the same object.
     */
    private LocationClientOption getLocationOption() {
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // Coordinates come back in the bd09ll system, so the latitude and longitude passed on
            // to callers use it too.
            locationOption.setCoorType("bd09ll");
            locationOption.setIsNeedAddress(true);
            locationOption.setIsNeedLocationDescribe(true);
            locationOption.setNeedDeviceDirect(false);
            locationOption.setLocationNotify(false);
            locationOption.setIgnoreKillProcess(true);
            locationOption.setIsNeedLocationDescribe(true);
            locationOption.setIsNeedLocationPoiList(true);
            locationOption.SetIgnoreCacheException(false);
            locationOption.setIsNeedAltitude(false);
        }
        return locationOption;
    }


    public final void stop() {
        synchronized (lock){
            // Stopping happens only when the client reports it is running; stopping an idle client
            // does nothing.
            if(locationClient != null && locationClient.isStarted()){
                locationClient.stop();
            }
        }
    }
}
