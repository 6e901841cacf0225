package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.location.LklLocation;
import com.fenvetix.platform.location.baidulocation.BaiduLocationManager;

import org.json.JSONObject;

class LocationPlugin$LocationResultCallback implements BaiduLocationManager.LocationCallBack {
    final CallbackContext val$callback;
    final int val$type;
    final String val$traScene;
    final LocationPlugin this$0;

    LocationPlugin$LocationResultCallback(final LocationPlugin this$0, final int val$type, final String val$traScene, final CallbackContext val$callback) {
        this.this$0 = this$0;
        this.val$type = val$type;
        this.val$traScene = val$traScene;
        this.val$callback = val$callback;
    }

    @Override
    public final void onLocationReceived(LklLocation location) {
        BaiduLocationManager.getInstance().stopLocation();
        switch (this.val$type) {
            case 0: {
                LocationPlugin.reportLocation(location, this.val$traScene);
                break;
            }
            case 1: {
                this.val$callback.success(toJson(location));
                break;
            }
        }
    }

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
        this.val$callback.error("");
    }
}
