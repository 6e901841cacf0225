package com.fenvetix.foundation;

/**
 * 调试开关, off in a release build.
 */
public class DebugConfig {

    public static boolean DEBUG = false;

    private DebugConfig() {
    }
}
