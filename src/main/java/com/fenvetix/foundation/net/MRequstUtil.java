package com.fenvetix.foundation.net;

import okhttp3.HttpUrl;

/**
 * 请求工具类.
 */
public class MRequstUtil {

    private MRequstUtil() {
    }

    /**
     * True for a well-formed http or https URL.
     */
    public static boolean isValidUrl(String url) {
        return url != null && HttpUrl.parse(url.trim()) != null;
    }
}
