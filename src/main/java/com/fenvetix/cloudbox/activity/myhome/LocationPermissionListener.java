/*
 * Handles the result of the location permission request made by PermissionManageActivity: a grant
 * refreshes that screen's location row, and a denial shows a long toast explaining the location
 * use.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.widget.Toast;

import com.fenvetix.ui.permisson.PermissionListener;

class LocationPermissionListener implements PermissionListener {
    final PermissionManageActivity activity;

    LocationPermissionListener(PermissionManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        this.activity.locationItem.refresh();
    }

    @Override
    public final void onPermissionDenied() {
        Toast.makeText(this.activity, "请允许云码盒子访问您的手机定位权限用于开通商户功能使用", Toast.LENGTH_LONG).show();
    }
}
