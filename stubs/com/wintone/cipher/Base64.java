/*
 * Stand-in for the OCR vendor's Base64 helper (com.wintone.cipher.Base64): decodes standard
 * Base64 text to a UTF-8 string.
 */
package com.wintone.cipher;

import java.io.IOException;

public class Base64 {

    public Base64() {
    }

    public String decodeStrFromStr(String text) throws IOException {
        try {
            return new String(java.util.Base64.getMimeDecoder().decode(text), "UTF-8");
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
