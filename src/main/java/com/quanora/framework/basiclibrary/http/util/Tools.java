package com.quanora.framework.basiclibrary.http.util;

public class Tools {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
