/*
 * Logging entry points that the HTTP helpers use for request addresses, payloads and status codes.
 */
package com.velrorio.lklcreditsdk.HttpUtil;

public class LogUtils {
    public static final boolean logSwitch = true;

    public static void e(String s) {
    }

    public static void d(String s) {
    }

    public static void i(String s) {
    }
}
