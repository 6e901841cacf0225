/*
 * Handles the result of the storage permission request made by PermissionManageActivity: a grant
 * refreshes the storage row, and a denial shows a long toast asking to allow storage access for
 * updates and data storage.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.widget.Toast;

import com.fenvetix.ui.permisson.PermissionListener;

class StoragePermissionListener implements PermissionListener {
    final PermissionManageActivity activity;

    StoragePermissionListener(PermissionManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        this.activity.storageItem.refresh();
    }

    @Override
    public final void onPermissionDenied() {
        Toast.makeText(this.activity, "请在设置中，允许云码盒子访问存储权限，用于应用更新,应用数据存储", Toast.LENGTH_LONG).show();
    }
}
