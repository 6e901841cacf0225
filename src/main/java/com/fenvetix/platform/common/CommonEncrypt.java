/*
 * Encrypts credentials for sending. A password first goes through a native routine keyed by two
 * per-terminal keys, and its hex result is then RSA-encrypted with a native-supplied password
 * public key. Other strings go straight to RSA with the login public key. Both methods return
 * uppercase text, and both return "" for empty input.
 */
package com.fenvetix.platform.common;

import android.text.TextUtils;

import com.fenvetix.foundation.DebugConfig;
import com.fenvetix.foundation.encryption.RSAEncrypt;
import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.swiper.TerminalKey;

public class CommonEncrypt {

    /**
     * @description:密码加密
     */
    public static String encryptPassword(String terminalId, String password) {
        if (TextUtils.isEmpty(terminalId)) {
            return "";
        }
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        // Both keys are looked up from terminalId, so the same password encrypts differently on
        // each terminal.
        String primaryKey = TerminalKey
                .getPrimaryKey(terminalId);
        String secondaryKey = TerminalKey
                .getSecondaryKey(terminalId);
        String encryptHex = FenvetixNative.encryptPwd(primaryKey, secondaryKey,
                password, DebugConfig.DEBUG);
        RSAEncrypt rsaEncrypt = new RSAEncrypt(
                FenvetixNative.getPasswordPublicKey(DebugConfig.DEBUG));
        // An empty native result returns "" instead of RSA-encrypting nothing.
        if (StringUtil.isEmpty(encryptHex)) {
            return "";
        }
        // getBytes uses the platform default charset.
        return rsaEncrypt.encrypt(encryptHex.getBytes()).toUpperCase();
    }

    public static String encryptWithLoginKey(String originStr) {
        if (TextUtils.isEmpty(originStr)) {
            return "";
        }
        RSAEncrypt rsaEncrypt = new RSAEncrypt(
                FenvetixNative.getLoginPublicKey());
        return rsaEncrypt.encrypt(originStr
                .getBytes()).toUpperCase();
    }
}
