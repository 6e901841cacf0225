package com.fenvetix.foundation;

/**
 * 调试开关.
 * DEBUG and debug are the same switch under the two names the callers use; both are off in a
 * release build.
 */
public class DebugConfig {

    public static boolean DEBUG = false;

    public static boolean debug = DEBUG;

    private DebugConfig() {
    }
}
