/*
 * Type for callers' permission result handlers, registered by request uuid.
 */
package com.fenvetix.platform.permissions;

import com.fenvetix.foundation.permissions.EasyPermissions;

public interface SimplePermissionsRequest$Callback extends EasyPermissions.PermissionCallbacks {
}
