/*
 * Serves the "location" action by asking for location permission and registering a callback on the
 * shared location manager. The callback is bound to the request type, the scene and the JavaScript
 * callback, and location then starts with the current activity. reportLocation sends the
 * coordinates and scene as a location request, but only when the session holds a non-empty user
 * name.
 */
package com.fenvetix.platform.cordovaplugin;

import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.location.LklLocation;
import com.fenvetix.platform.location.baidulocation.BaiduLocationManager;
import com.fenvetix.platform.request.CommonRequestFactory;

import org.json.JSONArray;

public class LocationPlugin extends CordovaPlugin {
    FragmentActivity activity;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callback) {
        // Refreshed on every execute call, so startLocation uses the activity that currently hosts
        // the plugin.
        this.activity = (FragmentActivity) this.cordova.getActivity();
        if ("location".equals(action)) {
            return this.startLocation(args, callback);
        }
        return false;
    }

    private boolean startLocation(JSONArray args, CallbackContext callback) {
        // Missing arguments fall back to 0 for the type and an empty string for the scene.
        int type = args.optInt(0);
        String traScene = args.optString(1);
        BaiduLocationManager.getInstance().requestLocationPermission(this.activity);
        BaiduLocationManager.getInstance().setLocationCallBack(new LocationPlugin$LocationResultCallback(this, type, traScene, callback));
        BaiduLocationManager.getInstance().startLocation(this.activity);
        return true;
    }

    static void reportLocation(LklLocation location, String traScene) {
        String userName = ApplicationEx.getInstance().getSession().getUser().getUserName();
        if (StringUtil.isEmpty(userName)) {
            return;
        }
        // Coordinates are sent as their decimal string forms.
        CommonRequestFactory.createBusiLocationRequest("" + location.getLongitude(), "" + location.getLatitude(), traScene).send();
    }
}
