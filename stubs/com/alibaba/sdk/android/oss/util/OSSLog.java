/*
 * Stand-in for Aliyun OSS 1.x's log switch (com.alibaba.sdk.android.oss.util.OSSLog).
 */
package com.alibaba.sdk.android.oss.util;

public class OSSLog {

    private static volatile boolean enabled = true;

    public static void disableLog() {
        enabled = false;
    }
}
