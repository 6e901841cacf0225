/*
 * Stand-in for the OCR vendor's version-licence check (com.kernal.bankcard.VersionAuthFileOperate).
 * Licence stand-in: always refuses (-10601 when a file exists, -10401 when it is missing).
 */
package com.kernal.bankcard;

import java.io.File;

public class VersionAuthFileOperate {

    public VersionAuthFileOperate() {
    }

    public static int getVersionAuth(String path, String regCode, String type, String devicesId,
            String deviceId) {
        if (path == null || !new File(path).exists()) {
            return -10401;
        }
        return ModeAuthFileResult.NOT_AUTHORIZED;
    }
}
