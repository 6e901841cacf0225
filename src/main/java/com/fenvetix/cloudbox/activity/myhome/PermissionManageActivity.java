/*
 * Shows one row for each permission group (location, camera, contacts, storage, phone) and lets
 * the user act on each row. On every resume, refreshGrantedRows sets the authorized text on each
 * row whose permissions are held. Tapping a row's right text or arrow goes through onClickItem to
 * that group's request method. The request method either opens settings, when the group is already
 * held, or asks for the permissions. The matching listener class then refreshes the row or shows a
 * toast. The listeners read the row fields directly, so those fields must stay visible within the
 * package.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.view.View;

import com.fenvetix.cloudbox.R;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.ui.component.IconItemView;
import com.fenvetix.ui.component.TwoLineSingleLineTextView;
import com.fenvetix.ui.permisson.PermissionsUtil;

public class PermissionManageActivity extends AppBaseActivity implements IconItemView.OnClickItemListener {
    /**
     * Row views assigned in bindViews and null until then; the listener classes read them when a
     * request finishes.
     */
    TwoLineSingleLineTextView locationItem;
    TwoLineSingleLineTextView cameraItem;
    TwoLineSingleLineTextView contactsItem;
    TwoLineSingleLineTextView storageItem;
    TwoLineSingleLineTextView phoneItem;

    /**
     * The layout must be set before bindViews, because its findViewById calls need the
     * inflated views.
     */
    @Override
    protected final void initPage() {
        setContentView(R.layout.activity_permission_manage);
        bindViews();
    }

    /**
     * Sets the title and makes this activity the click listener of all five rows, so every row tap
     * reaches onClickItem.
     */
    private void bindViews() {
        navigationBar.setTitle(getString(R.string.cloudbox_permission_manage));
        this.locationItem = (TwoLineSingleLineTextView) findViewById(R.id.location_item);
        this.cameraItem = (TwoLineSingleLineTextView) findViewById(R.id.camera_item);
        this.contactsItem = (TwoLineSingleLineTextView) findViewById(R.id.contacts_item);
        this.storageItem = (TwoLineSingleLineTextView) findViewById(R.id.storage_item);
        this.phoneItem = (TwoLineSingleLineTextView) findViewById(R.id.phone_item);
        this.locationItem.setOnClickItemListener(this);
        this.cameraItem.setOnClickItemListener(this);
        this.contactsItem.setOnClickItemListener(this);
        this.storageItem.setOnClickItemListener(this);
        this.phoneItem.setOnClickItemListener(this);
    }

    /**
     * Only ever writes the authorized text: a row whose permissions are not held keeps whatever
     * text the layout or an earlier call gave it.
     */
    private void refreshGrantedRows() {
        if (PermissionsUtil.hasPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})) {
            // The null check keeps this from failing if it runs before bindViews has assigned the
            // row.
            if (this.locationItem != null) {
                this.locationItem.setRightText(getResources().getString(R.string.cloudbox_authorized));
            }
        }
        if (PermissionsUtil.hasPermissions(this, new String[]{"android.permission.CAMERA"})) {
            if (this.cameraItem != null) {
                this.cameraItem.setRightText(getResources().getString(R.string.cloudbox_authorized));
            }
        }
        if (PermissionsUtil.hasPermissions(this, new String[]{"android.permission.READ_CONTACTS"})) {
            if (this.contactsItem != null) {
                this.contactsItem.setRightText(getResources().getString(R.string.cloudbox_authorized));
            }
        }
        if (PermissionsUtil.hasPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            if (this.storageItem != null) {
                this.storageItem.setRightText(getResources().getString(R.string.cloudbox_authorized));
            }
        }
        if (PermissionsUtil.hasPermissions(this, new String[]{"android.permission.CALL_PHONE"})) {
            if (this.phoneItem != null) {
                this.phoneItem.setRightText(getResources().getString(R.string.cloudbox_authorized));
            }
        }
    }

    /**
     * Runs the check on every resume, so coming back from the settings screen opened by the
     * request methods updates the rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshGrantedRows();
    }

    /**
     * Example: tapping the camera row's arrow while the camera is not held calls
     * requestCameraPermission, which asks for CAMERA; a grant then reaches
     * CameraPermissionListener, which refreshes cameraItem.
     */
    @Override
    public final void onClickItem(View view, IconItemView.ItemType type) {
        // Taps on other parts of a row are ignored; only the right text or the right arrow starts
        // a request.
        if (type == IconItemView.ItemType.RightText || type == IconItemView.ItemType.RightArrow) {
            switch (view.getId()) {
                case R.id.phone_item:
                    requestCallPhonePermission();
                    return;
                case R.id.camera_item:
                    requestCameraPermission();
                    return;
                case R.id.contacts_item:
                    requestContactsPermission();
                    return;
                case R.id.location_item:
                    requestLocationPermission();
                    return;
                case R.id.storage_item:
                    requestStoragePermission();
                    return;
                // Ids other than the five rows fall through here and do nothing.
                default:
                    return;
            }
        }
    }

    /**
     * 地理位置权限申请
     */
    private void requestLocationPermission() {
        // All five request methods follow this pattern. If the row's permissions are already held,
        // a tap opens the settings screen instead of asking again. Otherwise the method requests
        // them with a tip and a new listener, whose grant callback refreshes the matching row.
        if (PermissionsUtil.hasPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})) {
            PermissionsUtil.openSettings(this);
        } else {
            PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("提示", "请允许云码盒子访问手机定位权限用于开通商户功能使用", "不允许", "允许");
            // The listener holds this activity and uses it both as the toast context and to reach
            // locationItem.
            PermissionsUtil.requestPermissions(this, new LocationPermissionListener(this), new String[]{"android.permission.BLUETOOTH", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, tipInfo);
        }
    }

    /**
     * 相机权限申请
     */
    private void requestCameraPermission() {
        if (PermissionsUtil.hasPermissions(this, new String[]{"android.permission.CAMERA"})) {
            PermissionsUtil.openSettings(this);
        } else {
            PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("提示", "请允许云码盒子访问拍照权限用于开通商户证件识别", "不允许", "允许");
            PermissionsUtil.requestPermissions(this, new CameraPermissionListener(this), new String[]{"android.permission.CAMERA"}, tipInfo);
        }
    }

    /**
     * 通讯录访问权限申请
     */
    private void requestContactsPermission() {
        if (PermissionsUtil.hasPermissions(this, new String[]{"android.permission.READ_CONTACTS"})) {
            PermissionsUtil.openSettings(this);
        } else {
            PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("提示", "请允许云码盒子访问您的通讯录权限，用于选择手机号", "不允许", "允许");
            PermissionsUtil.requestPermissions(this, new ContactsPermissionListener(this), new String[]{"android.permission.READ_CONTACTS"}, tipInfo);
        }
    }

    /**
     * APP访问存储空间权限申请
     */
    private void requestStoragePermission() {
        if (PermissionsUtil.hasPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            PermissionsUtil.openSettings(this);
        } else {
            PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("提示", "请允许云码盒子访问存储权限,用于应用更新,应用数据存储", "不允许", "允许");
            // Asks for the same two permissions that refreshGrantedRows checks for the storage row.
            PermissionsUtil.requestPermissions(this, new StoragePermissionListener(this), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, tipInfo);
        }
    }

    /**
     * 手机拨号权限申请
     */
    private void requestCallPhonePermission() {
        // Same pattern for CALL_PHONE, with PhonePermissionListener refreshing phoneItem on a
        // grant.
        if (PermissionsUtil.hasPermissions(this, new String[]{"android.permission.CALL_PHONE"})) {
            PermissionsUtil.openSettings(this);
        } else {
            PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("提示", "请允许云码盒子拨打电话给客服", "不允许", "允许");
            PermissionsUtil.requestPermissions(this, new PhonePermissionListener(this), new String[]{"android.permission.CALL_PHONE"}, tipInfo);
        }
    }
}
