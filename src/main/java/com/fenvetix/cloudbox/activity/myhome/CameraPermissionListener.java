/*
 * Handles the result of the camera permission request made by PermissionManageActivity: a grant
 * refreshes that screen's camera row, and a denial shows a long toast explaining the camera use.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.widget.Toast;

import com.fenvetix.ui.permisson.PermissionListener;

class CameraPermissionListener implements PermissionListener {
    final PermissionManageActivity activity;

    CameraPermissionListener(PermissionManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        this.activity.cameraItem.refresh();
    }

    @Override
    public final void onPermissionDenied() {
        Toast.makeText(this.activity, "如需要发布圈子图片，请允许云码盒子访问拍照权限用于开通商户证件识别", Toast.LENGTH_LONG).show();
    }
}
