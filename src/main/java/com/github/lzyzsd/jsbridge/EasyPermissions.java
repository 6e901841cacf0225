package com.github.lzyzsd.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 运行时权限：检查、申请、处理结果
 */
public class EasyPermissions {

    public static final int REQUEST_CODE = 0x5100;

    public interface PermissionCallbacks {
        /** 全部授予 */
        void a();

        /** 有被拒绝的 */
        void b();
    }

    /** 是否已有全部权限 */
    public static boolean a(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** 申请权限；rationale 为向用户说明的理由 */
    public static void a(Activity activity, String rationale, String[] perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity instanceof PermissionCallbacks) {
                ((PermissionCallbacks) activity).a();
            }
            return;
        }
        activity.requestPermissions(perms, REQUEST_CODE);
    }

    /** 处理申请结果，回调 object 的 PermissionCallbacks */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object object) {
        if (requestCode != REQUEST_CODE || !(object instanceof PermissionCallbacks)) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            ((PermissionCallbacks) object).a();
        } else {
            ((PermissionCallbacks) object).b();
        }
    }
}
