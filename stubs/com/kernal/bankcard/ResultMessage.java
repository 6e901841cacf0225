/*
 * Stand-in for the OCR vendor's result holder (com.kernal.bankcard.ResultMessage).
 */
package com.kernal.bankcard;

public class ResultMessage {
    public int resultCode;
}
