/*
 * Handles the result of the phone call permission request made by PermissionManageActivity: a
 * grant refreshes the phone row, and a denial shows a long toast saying the permission is needed
 * to call customer service.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.widget.Toast;

import com.fenvetix.ui.permisson.PermissionListener;

class PhonePermissionListener implements PermissionListener {
    final PermissionManageActivity activity;

    PhonePermissionListener(PermissionManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        this.activity.phoneItem.refresh();
    }

    @Override
    public final void onPermissionDenied() {
        Toast.makeText(this.activity, "如要联系客服，请允许云码盒子访问拨打电话权限", Toast.LENGTH_LONG).show();
    }
}
