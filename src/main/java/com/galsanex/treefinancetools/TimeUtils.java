package com.galsanex.treefinancetools;

public class TimeUtils {

    public static long getNowLong() {
        return System.currentTimeMillis();
    }
}
