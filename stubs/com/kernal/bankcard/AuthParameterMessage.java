/*
 * Stand-in for the OCR vendor's licence request parameters (com.kernal.bankcard.AuthParameterMessage):
 * plain fields read by AuthService$authBinder.getAuth.
 */
package com.kernal.bankcard;

public class AuthParameterMessage {
    public String libName;
    public String authFilePath;
    public String regCode;
    public String phoneType;
    public String versionFilePath;
    public String devicesID;
    public String languageType;
    public String authCode;
}
