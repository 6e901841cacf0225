/*
 * Static checks used in validating a device fingerprint: whether a server expiry is still in the
 * future after an offset, whether a fingerprint string has an accepted length, whether the app
 * holds a permission, and whether an SDK version string matches a fixed value. Each returns false
 * on null, empty or unparsable input.
 */
package cn.com.dorrario.android.collection;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.dorrario.android.utilities.BSLog;

/**
 * 验证工具类
 */
public class FingerprintValidate {

    /**
     * 验证时间戳
     *
     * @param expTime String    应用服务器的过期时间戳
     * @param localOffset String      应用服务器离链接的时间距离
     * @return boolean 是否验证成功
     */
    public static boolean validateExpTime(String expTime, String localOffset) {

        boolean result = false;

        try {
            // A null or non-numeric string makes parseLong throw, which the catch turns into
            // false.
            long serverExpTime = Long.parseLong(expTime);
            long localOffsetTime = Long.parseLong(localOffset);

            if(serverExpTime <= 0) {
                return result;
            } else {
                // Both values are treated as milliseconds, since they are compared with
                // currentTimeMillis: expiry 1000 and offset 500 at now 1400 give 1500 > 1400, so
                // true.
                long earlyTime = serverExpTime + localOffsetTime;
                long now = System.currentTimeMillis();
                if (earlyTime > now) {
                    result = true;
                }
            }

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * 验证本地指纹是否合法
     *
     * @param localDfp String  本地指纹
     * @return boolean 是否验证成功
     */
    public static boolean validateDeviceFormat(String localDfp) {
        boolean result = false;

        if( localDfp == null ){
            BSLog.w("Validate Warning(Local DFP is null)");
        } else if( localDfp.equals("") ) {
            BSLog.w("Validate Warning(Local DFP is empty)");
        } else if( localDfp.length() != 32 && localDfp.length() != 64 ) {
            BSLog.w("Validate Warning(Local DFP format illegal)");
        } else {
            result = true;
        }

        return result;
    }

    static boolean validatePermission(Context context, String permission) {
        boolean result = false;

        if( context == null || permission == null || permission.isEmpty() ) {
            return result;
        }

        // Asks the package manager whether this app's own package holds the named permission.
        result = context.getApplicationContext().getPackageManager().checkPermission(
                            permission,
                            context.getPackageName()
                        ) == PackageManager.PERMISSION_GRANTED;

        return result;
    }

    public static boolean validateSDKVersion(String SDKVersion) {
        boolean result = false;

        if( SDKVersion == null || SDKVersion.isEmpty() ) {
            return result;
        } else {
            // The dots are stripped from the reference value only, so the input must already be in
            // dotted-free form: "332" passes while "3.3.2" fails.
            String SDKVersionOffset = "3.3.2".replace(".", "");
            if( SDKVersion.equals(SDKVersionOffset) ) {
                return true;
            } else {
                return result;
            }
        }
    }


    public static boolean validateSignature() {
        boolean result = false;
        result = true;
        return result;
    }
}
