/*
 * Holds shared string constants for the collection code and a helper that hashes text with MD5 and
 * keeps the first 16 hex characters. DEFAULT, a 16-character placeholder, is returned for missing
 * input or a hashing failure, so encode always yields 16 characters.
 */
package cn.com.dorrario.android.function;

import java.security.MessageDigest;

public class BSConstant {
	public static final String DEFAULT = "0000000000000000";

    public static boolean isDebug = false;


    static String uni1 = "011", uni2 = "012",
            uni3 = "013", uni4 = "014";

    static String aux1 = "142", aux2 = "143",
            aux3 = "144", aux4 = "145", aux5 = "146",
            aux6 = "147", aux7 = "148", aux8 = "149",
            aux9 = "150", aux10 = "151", aux11 = "152",
            aux12 = "153", aux13 = "154", aux14 = "155",
            aux15 = "156", aux16 = "157", aux17 = "158",
            aux18 = "159", aux19 = "160";


    /*该项是读取错误显示信息*/
    static String ERROR_NETWORK = "Network Error";

    static String ERROR_ANALYSIS = "Finger Print Analysis Error";

    /**
     * MD5加密数据源
     * **/

    static String encode(String platformText) {
        // Null, empty or DEFAULT input returns DEFAULT unhashed, so DEFAULT maps to itself.
        if (platformText==null||platformText.equals(DEFAULT)||platformText.equalsIgnoreCase("")){
            return DEFAULT;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text may hash differently
            // on systems with different defaults.
            digest.update(platformText.getBytes());
            return getFormattedText(digest.digest());

        } catch (Exception e) {
            return DEFAULT;
        }
    }
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Each byte becomes two lowercase hex digits, high nibble first. Byte 0xA3 (-93) gives
     * (-93>>4)&0x0f = 10, which is 'a', then -93&0x0f = 3, which is '3'. The mask is needed
     * because >> sign-extends negative bytes.
     */
    private static String getFormattedText(byte[] bytes) {
        int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        // 把密文转换成十六进制的字符串形式
        for (int j = 0; j < len; j++) {
            buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
            buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
        }
        // A 16-byte MD5 digest gives 32 hex characters; only the first 16, covering the first 8
        // bytes, are kept.
        return buf.toString().substring(0,16);
    }

}
