/*
 * Single shared manager that owns one BaiduLocationService, asks for location permission, and
 * turns Baidu results into LklLocation objects for one registered LocationCallBack. Callers set
 * the callback, then call startLocation; the shared listener delivers either onLocationReceived or
 * onLocationFailed for each result. stopLocation unregisters the listener, stops the client and
 * clears the callback, so the callback must be set again before the next start if results are
 * still wanted.
 */
package com.fenvetix.platform.location.baidulocation;

import android.Manifest;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fenvetix.foundation.permissions.EasyPermissions;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.location.LklLocation;
import com.fenvetix.platform.permissions.SimplePermissionsRequest;
import com.fenvetix.platform.permissions.SimplePermissionsRequest$Callback;

import java.util.List;

public class BaiduLocationManager {

    private static BaiduLocationManager instance;
    private LocationCallBack locationCallBack;
    private BaiduLocationService locationService;


    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static BaiduLocationManager getInstance() {
        if (instance == null) {
            instance = new BaiduLocationManager();
        }
        return instance;
    }

    private BaiduLocationManager() {
    }




    /**
     * 请求定位权限
     */
    public final void requestLocationPermission(Context activiy) {
        // Asks for coarse and fine location with a rationale message, always using the application
        // context from ApplicationEx. On denial, only request code 102 leads to the
        // EasyPermissions.a call, which gets the prompt text, the two button texts and the list of
        // denied permissions.
        SimplePermissionsRequest
                .builder()
                .setRationale("请允许云码盒子访问您的手机定位权限")
                .useDefaultRequestCode()
                .setCallback(new SimplePermissionsRequest$Callback() {
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> deniesValueList) {
                        if(requestCode == 102){
                            EasyPermissions.a(ApplicationEx.getInstance().getApplicationContext(), "请在设置中，允许云码盒子调用定位权限", "确定", "取消", deniesValueList);
                        }
                    }
                })
                .setPerms(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
                .build().request(ApplicationEx.getInstance().getApplicationContext());
    }



    /**
     * Starts the location client (created on first use); fixes go to the location callback.
     */
    public final void startLocation(Context context) {
        // The service is built once, from the application context, and reused by later starts.
        if (locationService == null) {
            locationService = new BaiduLocationService(context.getApplicationContext());
        }
        // The listener is registered before start, so the first result from the client already
        // reaches the conversion code below.
        locationService.registerListener(locationListener);
        locationService.start();
    }

    public final void stopLocation() {
        if (locationService != null) {
            locationService.unregisterListener(locationListener);
            locationService.stop();
        }
        // Clearing the callback means any result that still arrives after stopping is converted
        // and then dropped.
        if (locationCallBack != null) {
            locationCallBack = null;
        }
    }

    /**
     * One listener instance is shared across starts, so unregisterListener in stopLocation removes
     * the same object that startLocation registered.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result or a server-error, network-exception or criteria-error type counts as
            // a failure. Every other location type is converted and delivered as received.
            if (location == null || location.getLocType() == BDLocation.TypeServerError
                    || location.getLocType() == BDLocation.TypeNetWorkException
                    || location.getLocType() == BDLocation.TypeCriteriaException) {
                if (getLocationCallBack() != null) {
                    getLocationCallBack().onLocationFailed();
                }
                return;
            }
            // Copies the coordinates and the country, province, city, district and address string
            // into a new LklLocation; the callback is read at delivery time, so a callback cleared
            // by stopLocation receives nothing.
            LklLocation lklLocation = new LklLocation();
            lklLocation.setLongitude(location.getLongitude());
            lklLocation.setLatitude(location.getLatitude());
            lklLocation.setCity(location.getCity());
            lklLocation.setCountry(location.getCountry());
            lklLocation.setDistrict(location.getDistrict());
            lklLocation.setCity(location.getCity());
            lklLocation.setAddress(location.getAddrStr());
            lklLocation.setProvince(location.getProvince());
            if (getLocationCallBack() != null) {
                getLocationCallBack().onLocationReceived(lklLocation);
            }
        }
    };


    public final LocationCallBack getLocationCallBack() {
        return this.locationCallBack;
    }

    public final void setLocationCallBack(LocationCallBack locationCallBack) {
        this.locationCallBack = locationCallBack;
    }




    /**
     * For each result the listener calls exactly one of these two methods, and only while a
     * callback is set.
     */
    public interface LocationCallBack {
        void onLocationFailed();

        void onLocationReceived(LklLocation location);
    }
}
