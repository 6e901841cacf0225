package com.fenvetix.foundation.encryption;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密 (RSA/ECB/PKCS1Padding). Keys are base64 text: public keys X.509 (SubjectPublicKeyInfo),
 * private keys PKCS#8; PEM header lines and line breaks are allowed. Cipher text travels as hex;
 * input longer than one RSA block is handled block by block.
 */
public class RSAEncrypt {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RSAPublicKey publicKey;
    private RSAPrivateKey privateKey;

    public RSAEncrypt() {
    }

    /**
     * An unreadable key leaves the instance without a public key; encrypt then gives "".
     */
    public RSAEncrypt(String publicKeyText) {
        try {
            loadPublicKey(publicKeyText);
        } catch (Exception e) {
            publicKey = null;
        }
    }

    public void loadPublicKey(String publicKeyText) throws Exception {
        byte[] der = decodeKey(publicKeyText);
        publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public void loadPrivateKey(String privateKeyText) throws Exception {
        byte[] der = decodeKey(privateKeyText);
        privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    private static byte[] decodeKey(String keyText) {
        if (keyText == null) {
            throw new IllegalArgumentException("no key");
        }
        String body = keyText.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return Base64.decode(body, Base64.DEFAULT);
    }

    /**
     * Encrypts with the public key; lower-case hex cipher text, or "" without a usable key.
     */
    public String encrypt(byte[] data) {
        if (publicKey == null || data == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            int blockSize = publicKey.getModulus().bitLength() / 8 - 11;
            return Digest.toHex(runBlocks(cipher, data, blockSize));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Decrypts hex cipher text (given as its characters' bytes) with the private key; "" when it
     * does not decrypt.
     */
    public String decrypt(byte[] hexText) {
        if (privateKey == null || hexText == null) {
            return "";
        }
        try {
            byte[] cipherBytes = Digest.fromHex(new String(hexText, "UTF-8"));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            int blockSize = (privateKey.getModulus().bitLength() + 7) / 8;
            return new String(runBlocks(cipher, cipherBytes, blockSize), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Checks data signed with the private key: decrypts the cipher bytes with the public key.
     */
    public byte[] decryptBytes(byte[] cipherBytes) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return runBlocks(cipher, cipherBytes, (publicKey.getModulus().bitLength() + 7) / 8);
    }

    /**
     * {@link #decryptBytes} of base64 cipher text, as UTF-8 text.
     */
    public String decrypt(String base64Text) throws Exception {
        return new String(decryptBytes(Base64.decode(base64Text, Base64.DEFAULT)), "UTF-8");
    }

    private static byte[] runBlocks(Cipher cipher, byte[] data, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            int length = Math.min(blockSize, data.length - offset);
            out.write(cipher.doFinal(data, offset, length));
        }
        return out.toByteArray();
    }
}
