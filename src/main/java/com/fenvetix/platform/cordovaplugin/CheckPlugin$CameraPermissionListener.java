/*
 * Turns the outcome of a camera permission request into a Cordova callback result. A grant reports
 * success to the caller. A denial reports an error and also shows a long toast on the plugin's
 * activity.
 */
package com.fenvetix.platform.cordovaplugin;

import android.widget.Toast;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.ui.permisson.PermissionListener;

class CheckPlugin$CameraPermissionListener implements PermissionListener {
    final CheckPlugin plugin;
    final CallbackContext callbackContext;

    CheckPlugin$CameraPermissionListener(CheckPlugin plugin, CallbackContext callbackContext) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
    }

    @Override
    public final void onPermissionGranted() {
        // Success carries no payload, so the caller learns only that the permission was granted.
        callbackContext.success();
    }

    @Override
    public final void onPermissionDenied() {
        callbackContext.error("请打开相机权限");
        Toast.makeText(plugin.activity, "用户拒绝了设备使用权限", Toast.LENGTH_LONG).show();
    }
}
