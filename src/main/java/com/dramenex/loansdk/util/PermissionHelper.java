package com.dramenex.loansdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class PermissionHelper {

    /**
     * 权限申请结果：有被拒绝的权限时提示用户
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                Logger2.log("permission denied: " + permissions[i] + " requestCode:" + requestCode);
                Toast.makeText(activity, "权限被拒绝，部分功能无法使用", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
