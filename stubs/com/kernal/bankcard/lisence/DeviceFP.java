/*
 * Stand-in for the OCR vendor's licensed-device record (com.kernal.bankcard.lisence.DeviceFP):
 * no device is registered, so deviceid starts null.
 */
package com.kernal.bankcard.lisence;

public class DeviceFP {
    public String deviceid = null;

    public DeviceFP() {
    }
}
