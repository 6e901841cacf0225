package com.fenvetix.foundation.util;

import java.util.regex.Pattern;

/**
 * 手机号码工具类.
 */
public class PhoneNumberUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PhoneNumberUtil() {
    }

    public static boolean isValidPhoneNumber(String phoneNumber) {
        return phoneNumber != null && MOBILE.matcher(phoneNumber).matches();
    }
}
