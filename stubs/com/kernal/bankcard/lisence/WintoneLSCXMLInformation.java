/*
 * Stand-in for the OCR vendor's licence-file record (com.kernal.bankcard.lisence.WintoneLSCXMLInformation).
 */
package com.kernal.bankcard.lisence;

public class WintoneLSCXMLInformation {
    public String anoString;
    public String snoString;
    public String deviceIdString;
}
