/*
 * Stand-in for the OCR vendor's licence-file reader (com.kernal.bankcard.lisence.WintoneLSCOperateTools).
 * The vendor's licence-file format is not available here, so no licence record is ever found.
 */
package com.kernal.bankcard.lisence;

public class WintoneLSCOperateTools {

    public static WintoneLSCXMLInformation ReadAuthFile(String deviceId) {
        return null;
    }
}
