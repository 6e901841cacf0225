package com.galsanex.treefinancetools;

public class StringUtils {

    /** null 或去掉首尾空白后为空 */
    public static boolean isTrimBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotTrimBlank(String str) {
        return !isTrimBlank(str);
    }

    /** 同 isTrimBlank，另把文本 "null" 视为空 */
    public static boolean isTimBlankNull(String str) {
        return isTrimBlank(str) || "null".equalsIgnoreCase(str.trim());
    }
}
