/*
 * Handles the result of the contacts permission request made by PermissionManageActivity: a grant
 * refreshes that screen's contacts row, and a denial shows a long toast asking to allow contacts
 * access.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.widget.Toast;

import com.fenvetix.ui.permisson.PermissionListener;

class ContactsPermissionListener implements PermissionListener {
    final PermissionManageActivity activity;

    ContactsPermissionListener(PermissionManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted() {
        this.activity.contactsItem.refresh();
    }

    @Override
    public final void onPermissionDenied() {
        Toast.makeText(this.activity, "请在设置中，允许云码盒子访问您的通讯录权限，用于选择手机号", Toast.LENGTH_LONG).show();
    }
}
