/*
 * Stand-in for the secure keyboard's native input store (JNI library, com.sa.isecurity.plugin.SAKbdJniLib).
 * Each instance is one protected input, found by the keyboard (SAKbdActivity stand-in) through
 * its edit-text name and identified by a process-unique handle. The typed text stays in this
 * object; getInput returns it encrypted with RSA/ECB/PKCS1Padding (blocks of key size - 11
 * bytes) under the keyboard public key that the FenvetixNative stand-in pairs with
 * getKeyBoardPrivateKey, as lower-case hex ("" for an empty input).
 */
package com.sa.isecurity.plugin;

import com.fenvetix.foundation.jni.FenvetixNative;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class SAKbdJniLib {

    private static int nextHandle = 1;
    private static final Map<String, SAKbdJniLib> byName = new HashMap<String, SAKbdJniLib>();

    public int handle;
    private final String editName;
    private final StringBuilder input = new StringBuilder();
    private short softkbdType = 0;
    private short kbdMode = 0;
    private short layoutType = 0;
    private short inputType = 0;
    private short displayMode = 0;
    private short keyMode = 0;
    private int kbdSize = 0;
    private short maxLength = 20;

    public SAKbdJniLib(String editName) {
        this.editName = editName;
        synchronized (SAKbdJniLib.class) {
            handle = nextHandle++;
            byName.put(editName, this);
        }
    }

    /** The store of the given edit text, or null once released. */
    public static synchronized SAKbdJniLib find(String editName) {
        return byName.get(editName);
    }

    public int getHandle() {
        return handle;
    }

    public void setSoftkbdType(short type) {
        softkbdType = type;
    }

    public short getSoftkbdType() {
        return softkbdType;
    }

    public void setKbdMode(short mode) {
        kbdMode = mode;
    }

    public void setLayoutType(short type) {
        layoutType = type;
    }

    public void setInputType(short type) {
        inputType = type;
    }

    public void setDisplayMode(short mode) {
        displayMode = mode;
    }

    public void setKeyMode(short mode) {
        keyMode = mode;
    }

    public void setKbdSize(int size) {
        kbdSize = size;
    }

    public void setMaxLength(short length) {
        maxLength = length;
    }

    public synchronized short getLength() {
        return (short) input.length();
    }

    /** Appends one typed character; false when the maximum length is reached. */
    public synchronized boolean appendChar(char c) {
        if (maxLength > 0 && input.length() >= maxLength) {
            return false;
        }
        input.append(c);
        return true;
    }

    /** Removes the last typed character. */
    public synchronized void deleteChar() {
        if (input.length() > 0) {
            input.deleteCharAt(input.length() - 1);
        }
    }

    public synchronized String getInput() {
        if (input.length() == 0) {
            return "";
        }
        try {
            String keyText = FenvetixNative.standInKeyBoardPublicKey();
            byte[] der = java.util.Base64.getMimeDecoder().decode(keyText);
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = input.toString().getBytes("UTF-8");
            int blockSize = key.getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += blockSize) {
                out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : out.toByteArray()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public synchronized boolean setKbdValue(String value) {
        if (value == null || (maxLength > 0 && value.length() > maxLength)) {
            return false;
        }
        input.setLength(0);
        input.append(value);
        return true;
    }

    public synchronized boolean verifyValue(String value) {
        return value != null && value.equals(input.toString());
    }

    public synchronized void clear() {
        input.setLength(0);
    }

    public synchronized void reset() {
        input.setLength(0);
    }

    public void release() {
        clear();
        synchronized (SAKbdJniLib.class) {
            if (byName.get(editName) == this) {
                byName.remove(editName);
            }
        }
    }
}
