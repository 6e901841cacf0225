/*
 * Stand-in for the OCR vendor's machine-code builder (com.kernal.bankcard.MachineCode): derives
 * an activation machine code from the version and device ids (MD5 of the joined ids, upper-case
 * hex in groups of four). It authorizes nothing by itself.
 */
package com.kernal.bankcard;

import java.security.MessageDigest;

public class MachineCode {

    public MachineCode() {
    }

    public static String getMachineCode(String version, String deviceId, String androidId) {
        String source = version + "|" + deviceId + "|" + androidId;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0 && i % 2 == 0) {
                    sb.append('-');
                }
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
