package com.fenvetix.platform.encryption;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) with raw 8-byte keys.
 */
public class DESEncrypt {

    public static byte[] generateKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("DES");
        generator.init(56, new SecureRandom());
        return generator.generateKey().getEncoded();
    }

    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }
}
