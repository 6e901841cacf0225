/*
 * Stand-in for the device-fingerprint SDK's settings (com.upload.device.SdkConfig): kept only,
 * DeviceCollector sends nothing here.
 */
package com.upload.device;

public class SdkConfig {

    String partnerId;
    boolean secure = true;
    boolean sdkEnabled;
    boolean secureHost;
    boolean retrying;

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void disableSecure() {
        secure = false;
    }

    public void enableSdk() {
        sdkEnabled = true;
    }

    public void enableSecureHost() {
        secureHost = true;
    }

    public void enableRetrying() {
        retrying = true;
    }
}
