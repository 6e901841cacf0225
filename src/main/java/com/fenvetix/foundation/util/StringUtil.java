package com.fenvetix.foundation.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 字符串工具类.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * null or length 0.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True when the string holds something other than blanks.
     */
    public static boolean isValidString(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean contentEquals(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    /**
     * Formats an amount with two decimals, e.g. "1234.5" gives "1,234.50". A value that is not a
     * number is returned unchanged.
     */
    public static String formatAmount(String amount) {
        if (!isValidString(amount)) {
            return amount;
        }
        try {
            BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
            return new DecimalFormat("#,##0.00").format(value);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * The integer value, or 0 when the string is empty or not a number.
     */
    public static int parseIntOrZero(String str) {
        if (!isValidString(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Removes blanks and dashes, e.g. "138 0013-8000" gives "13800138000".
     */
    public static String removeSeparators(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("[\\s\\-]", "");
    }
}
