/*
 * Stand-in for the device-fingerprint SDK's error listener (com.upload.device.ReportListener).
 */
package com.upload.device;

public interface ReportListener {

    void onError(String message);
}
