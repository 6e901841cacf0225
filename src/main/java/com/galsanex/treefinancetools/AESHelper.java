/*
 * Encrypts bytes with AES into single-line Base64 text and turns such text back into a string,
 * using ECB mode with PKCS5 padding unless the caller names another transformation. The public
 * overloads fill in that default and delegate. Decryption runs in order: Base64-decode, then the
 * private byte decryptor, then conversion to a String. Decryption reports any failure by returning
 * null rather than throwing.
 */
package com.galsanex.treefinancetools;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {
    /**
     * Default transformation for the overloads that take none; the key spec always uses plain AES.
     */
    private final static String ECB_PKCS5_PADDING = "AES/ECB/PKCS5Padding";
    private final static String AES = "AES";

    /**
     * 根据输入串和秘钥进行AES加密
     *
     * @param encryKey  秘钥
     * @param dataBytes 输入串，以字节为单位
     */
    public static String encryptUseGivenKey(byte[] encryKey, byte[] dataBytes, String encryType) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The raw key bytes become the key, so their length must be an AES key size (16, 24 or 32
        // bytes), or init throws InvalidKeyException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(encryKey, AES);
        Cipher cipher = Cipher.getInstance(encryType);
        // 初始化
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        // With PKCS5 padding, 16 input bytes become 32 cipher bytes and 44 Base64 characters;
        // NO_WRAP matches the flag used when decoding.
        return Base64.encodeToString(cipher.doFinal(dataBytes), Base64.NO_WRAP);
    }

    public static String encryptUseGivenKey(byte[] encryKey, byte[] dataBytes) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return encryptUseGivenKey(encryKey, dataBytes, ECB_PKCS5_PADDING);
    }

    /**
     * 根据输入串和秘钥解密
     *
     * @param encryKey 秘钥
     * @param datas    待解密数据
     */
    private static byte[] decryptUseGivenKey(byte[] encryKey, byte[] datas, String encryType) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(encryKey, AES);
        Cipher cipher = Cipher.getInstance(encryType);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return cipher.doFinal(datas);
    }

    public static String decryptUseGivenKey(String encryKey, String datas) {
        return decryptUseGivenKey(encryKey, datas, ECB_PKCS5_PADDING);
    }

    public static String decryptUseGivenKey(String encryKey, String datas, String encryType) {
        try {
            byte[] byteDatas = Base64.decode(datas, Base64.NO_WRAP);
            // The key string is turned into bytes with the platform default charset, and so is the
            // plaintext on the next line.
            byte[] decryDatas = decryptUseGivenKey(encryKey.getBytes(), byteDatas, encryType);
            return new String(decryDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
