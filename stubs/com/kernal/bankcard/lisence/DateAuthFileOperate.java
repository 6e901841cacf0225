/*
 * Stand-in for the OCR vendor's dated-licence check (com.kernal.bankcard.lisence.DateAuthFileOperate).
 * Licence stand-in: always refuses (-10401 when the file is missing, else -10601).
 */
package com.kernal.bankcard.lisence;

import java.io.File;

public class DateAuthFileOperate {

    public DateAuthFileOperate() {
    }

    public static Boolean judgeDateAuthFileBoolean(String path) {
        return Boolean.valueOf(path != null && new File(path).exists());
    }

    public int getDateAuth(String path, String regCode, String type, String deviceId) {
        return refuse(path);
    }

    public int getOldDateAuth(String path, String regCode, String deviceId) {
        return refuse(path);
    }

    private static int refuse(String path) {
        if (path == null || !new File(path).exists()) {
            return -10401;
        }
        return -10601;
    }
}
