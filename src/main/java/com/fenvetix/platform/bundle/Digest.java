/*
 * Computes a file's MD5 as a 32-character lowercase hex string, reading it in 2048-byte chunks.
 * Any error is logged and null is returned.
 */
package com.fenvetix.platform.bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

class Digest {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String computeFileDigest(File file) {
        MessageDigest diges;
        FileInputStream in = null;
        try {
            diges = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            int len;
            byte[] buff = new byte[2048];
            while ((len = in.read(buff)) != -1) {
                diges.update(buff, 0, len);
            }
            byte[] md = diges.digest();
            String digest = toHexString(md);
            return digest;
        } catch (Exception e) {
            InnerLog.logError(e.getMessage(), e);
        } finally {
            // The stream is closed in finally, so it is released on both success and failure.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    InnerLog.logError(e.getMessage(), e);
                }
            }
        }
        return null;
    }

    /**
     * This assumes a 16-byte array, which matches MD5's output size. Each byte yields its high
     * nibble and then its low nibble; for example, 0xA5 gives "a5". The & 0xf mask discards the
     * sign bits that come from promoting the byte to int.
     */
    private static String toHexString(byte[] ba) {
        char[] str = new char[16 * 2];
        int k = 0;
        for (int i = 0; i < 16; i++) {
            byte byte0 = ba[i];
            str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
            str[k++] = HEX_DIGITS[byte0 & 0xf];
        }
        return new String(str);
    }

}
