/*
 * Connects the result of a permission request to the camera plugin. A grant runs the stored
 * callback. A denial shows only a long toast on the plugin's activity and does not run the
 * callback.
 */
package com.fenvetix.platform.cordovaplugin;

import android.widget.Toast;

import com.fenvetix.ui.permisson.PermissionListener;

class CameraPlugin$DevicePermissionListener implements PermissionListener {
    final CameraPlugin plugin;
    final CameraPlugin$Callback cb;

    CameraPlugin$DevicePermissionListener(CameraPlugin plugin, CameraPlugin$Callback cb) {
        this.plugin = plugin;
        this.cb = cb;
    }

    @Override
    public final void onPermissionGranted() {
        // The deferred action runs only after the permission is granted.
        cb.run();
    }

    @Override
    public final void onPermissionDenied() {
        Toast.makeText(plugin.activity, "用户拒绝了设备使用权限", Toast.LENGTH_LONG).show();
    }
}
