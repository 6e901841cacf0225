/*
 * Stand-in for the OCR vendor's licence helper (com.kernal.bankcard.lisence.Common): gives the
 * external storage path. The vendor's licence-record cipher is not available here, so
 * getSrcPassword always fails (the licence stays refused).
 */
package com.kernal.bankcard.lisence;

import android.os.Environment;

public class Common {

    public Common() {
    }

    public String getSDPath() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public String getSrcPassword(String cipherText, String key) throws Exception {
        throw new Exception("licence record cannot be decrypted");
    }
}
