package com.fenvetix.ui.permisson;

/**
 * Result of a PermissionsUtil request: granted means every requested permission is held.
 */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied();
}
