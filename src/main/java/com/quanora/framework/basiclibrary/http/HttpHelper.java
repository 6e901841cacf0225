package com.quanora.framework.basiclibrary.http;

public class HttpHelper {

    /**
     * 是否为http或https地址
     */
    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
