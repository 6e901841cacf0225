/*
 * Stand-in for Aliyun OSS 1.x's provider (com.alibaba.sdk.android.oss.OSSServiceProvider): one
 * OSSService per process.
 */
package com.alibaba.sdk.android.oss;

public class OSSServiceProvider {

    private static OSSService service;

    public static synchronized OSSService getService() {
        if (service == null) {
            service = new OSSService();
        }
        return service;
    }
}
