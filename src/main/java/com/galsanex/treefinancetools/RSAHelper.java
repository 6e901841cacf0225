package com.galsanex.treefinancetools;

import android.util.Base64;

import com.galsanex.gfdagent.sdk.GFDAgent;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAHelper {

    private static final String RSA = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 用SDK内置公钥(GFDAgent.MOBILE_KEY_STR)加密
     */
    public static byte[] encryptData(byte[] data) throws NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        return encryptData(GFDAgent.MOBILE_KEY_STR, data);
    }

    /**
     * 用Base64编码的X.509公钥加密，超过单块长度时分段加密后拼接
     */
    public static byte[] encryptData(String publicKeyStr, byte[] data) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        byte[] keyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS1填充：每块最多 密钥字节数-11
        int keyLength = cipher.getOutputSize(1);
        int maxBlock = keyLength - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += maxBlock) {
            int len = Math.min(maxBlock, data.length - offset);
            byte[] block = cipher.doFinal(data, offset, len);
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }
}
