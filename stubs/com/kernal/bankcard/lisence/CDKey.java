/*
 * Stand-in for the OCR vendor's activation-code check (com.kernal.bankcard.lisence.CDKey).
 * Licence stand-in: always refuses.
 */
package com.kernal.bankcard.lisence;

public class CDKey {

    public CDKey() {
    }

    public boolean checkjhm(String activationCode, String machineCode, String serialNumber) {
        return false;
    }
}
