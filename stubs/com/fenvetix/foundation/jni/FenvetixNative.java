/*
 * Stand-in for the app's JNI library (com.fenvetix.foundation.jni.FenvetixNative): plain Java in
 * place of the native code, with only the members the tree calls.
 *
 * - The RSA keys the native library holds are replaced by test key pairs (1024 bit), generated once
 *   per process and kept in memory. Public keys are handed out as base64 X.509 (SubjectPublicKeyInfo),
 *   private keys as base64 PKCS#8, both without line breaks.
 * - generateMac: HmacSHA256 over the UTF-8 source, keyed with SHA-256(primaryKey + "|" +
 *   tertiaryKey); upper-case hex (64 characters).
 * - encryptPwd: AES/ECB/PKCS5Padding of the UTF-8 password with the first 16 bytes of
 *   SHA-256(primaryKey + "|" + secondaryKey); upper-case hex.
 *   A null key counts as "". The debug flag of both is not used here (one scheme for both builds).
 * - getPasswordPublicKey(debug) has one pair for debug builds and one for release builds.
 * - verifyApk refuses: the official signing certificate is not here, so the integrity check stays
 *   in force and always reports the package as not genuine.
 *
 * The members named standIn... exist only in this stand-in, for the test server stand-in (and the
 * secure keyboard stand-in) that must hold the other half of the keys. The app never calls them.
 */
package com.fenvetix.foundation.jni;

import android.app.Activity;
import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FenvetixNative {

    private static final int KEY_SIZE = 1024;

    private static KeyPair passwordKeys;
    private static KeyPair debugPasswordKeys;
    private static KeyPair loginKeys;
    private static KeyPair deviceKeys;
    private static KeyPair keyBoardKeys;

    /**
     * Always false: there is no official signing certificate to compare the package against.
     */
    public static boolean verifyApk(Activity activity) {
        return false;
    }

    public static String generateMac(String primaryKey, String tertiaryKey, String source, boolean debug) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(deriveKey(primaryKey, tertiaryKey), "HmacSHA256"));
            return toHex(mac.doFinal(source.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    public static String encryptPwd(String primaryKey, String secondaryKey, String password, boolean debug) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pinKey(primaryKey, secondaryKey));
            return toHex(cipher.doFinal(password.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPasswordPublicKey(boolean debug) {
        return publicKey(debug ? debugPasswordKeys() : passwordKeys());
    }

    public static String getLoginPublicKey() {
        return publicKey(loginKeys());
    }

    public static String getDevicePulicKey() {
        return publicKey(deviceKeys());
    }

    public static String getKeyBoardPrivateKey() {
        return privateKey(keyBoardKeys());
    }

    // ---- stand-in only: the other half of the keys, for the server and keyboard stand-ins ----

    public static String standInPasswordPrivateKey(boolean debug) {
        return privateKey(debug ? debugPasswordKeys() : passwordKeys());
    }

    public static String standInLoginPrivateKey() {
        return privateKey(loginKeys());
    }

    public static String standInDevicePrivateKey() {
        return privateKey(deviceKeys());
    }

    public static String standInKeyBoardPublicKey() {
        return publicKey(keyBoardKeys());
    }

    /**
     * Reverses encryptPwd: hex cipher text back to the password, or "" when it does not decrypt.
     */
    public static String standInDecryptPwd(String primaryKey, String secondaryKey, String encryptedHex) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, pinKey(primaryKey, secondaryKey));
            return new String(cipher.doFinal(fromHex(encryptedHex)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    // ---- helpers ----

    private static synchronized KeyPair passwordKeys() {
        if (passwordKeys == null) {
            passwordKeys = generateKeyPair();
        }
        return passwordKeys;
    }

    private static synchronized KeyPair debugPasswordKeys() {
        if (debugPasswordKeys == null) {
            debugPasswordKeys = generateKeyPair();
        }
        return debugPasswordKeys;
    }

    private static synchronized KeyPair loginKeys() {
        if (loginKeys == null) {
            loginKeys = generateKeyPair();
        }
        return loginKeys;
    }

    private static synchronized KeyPair deviceKeys() {
        if (deviceKeys == null) {
            deviceKeys = generateKeyPair();
        }
        return deviceKeys;
    }

    private static synchronized KeyPair keyBoardKeys() {
        if (keyBoardKeys == null) {
            keyBoardKeys = generateKeyPair();
        }
        return keyBoardKeys;
    }

    private static KeyPair generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(KEY_SIZE);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String publicKey(KeyPair keyPair) {
        return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    private static String privateKey(KeyPair keyPair) {
        return Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP);
    }

    private static byte[] deriveKey(String first, String second) throws Exception {
        String material = (first == null ? "" : first) + "|" + (second == null ? "" : second);
        return MessageDigest.getInstance("SHA-256").digest(material.getBytes("UTF-8"));
    }

    private static SecretKeySpec pinKey(String primaryKey, String secondaryKey) throws Exception {
        return new SecretKeySpec(Arrays.copyOf(deriveKey(primaryKey, secondaryKey), 16), "AES");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
