/*
 * Receives one Baidu location fix for LocationPlugin and calls stopLocation as soon as either a
 * fix or a failure arrives. The type chosen when this callback was built decides what happens to a
 * fix: 0 passes it with the scene string to LocationPlugin.reportLocation, 1 returns it to
 * JavaScript as a JSON object, and any other value drops it.
 */
package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.location.LklLocation;
import com.fenvetix.platform.location.baidulocation.BaiduLocationManager;

import org.json.JSONObject;

class LocationPlugin$LocationResultCallback implements BaiduLocationManager.LocationCallBack {
    final CallbackContext callback;
    final int type;
    final String traScene;
    final LocationPlugin plugin;

    LocationPlugin$LocationResultCallback(final LocationPlugin plugin, final int type, final String traScene, final CallbackContext callback) {
        this.plugin = plugin;
        this.type = type;
        this.traScene = traScene;
        this.callback = callback;
    }

    @Override
    public final void onLocationReceived(LklLocation location) {
        BaiduLocationManager.getInstance().stopLocation();
        switch (this.type) {
            case 0: {
                LocationPlugin.reportLocation(location, this.traScene);
                break;
            }
            case 1: {
                this.callback.success(toJson(location));
                break;
            }
        }
    }

    /**
     * Builds a JSON object with seven location fields. If a put throws, the partly filled object
     * is still returned, not null, because it is created before the first put.
     */
    private static JSONObject toJson(LklLocation location) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("longitude", location.getLongitude());
            jsonObject.put("latitude", location.getLatitude());
            jsonObject.put("address", location.getAddress());
            jsonObject.put("country", location.getCountry());
            jsonObject.put("district", location.getDistrict());
            jsonObject.put("province", location.getProvince());
            jsonObject.put("city", location.getCity());
        } catch (Exception ex) {
            ex.getMessage();
            LogUtil.logEmpty();
        }
        return jsonObject;
    }

    @Override
    public final void onLocationFailed() {
        BaiduLocationManager.getInstance().stopLocation();
        // Failures reach the callback with an empty message, whatever the type.
        this.callback.error("");
    }
}
