/*
 * Stand-in for the device-fingerprint SDK's status listener (com.upload.device.StatusListener).
 */
package com.upload.device;

public interface StatusListener {

    void onStatus(String status);
}
