/*
 * Stand-in for the OCR vendor's recognition parameters (com.kernal.bankcard.RecogParameterMessage).
 */
package com.kernal.bankcard;

public class RecogParameterMessage {
    public boolean forceRecogCheck = false;
    public String recogParameter = "";
}
