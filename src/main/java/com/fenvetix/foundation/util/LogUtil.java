package com.fenvetix.foundation.util;

import android.util.Log;

import com.fenvetix.foundation.DebugConfig;

/**
 * 日志工具类. Writes to logcat only when DebugConfig.DEBUG is set; the calls without a message log
 * the calling place.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void logEmpty() {
        write(Log.DEBUG, TAG, caller());
    }

    public static void log() {
        write(Log.DEBUG, TAG, caller());
    }

    public static void log(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logError() {
        write(Log.ERROR, TAG, caller());
    }

    public static void logMessage(String message) {
        write(Log.INFO, TAG, message);
    }

    public static void logMessage(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void logTagged(String tag) {
        write(Log.DEBUG, tag, caller());
    }

    public static void logWithTag(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void print() {
        write(Log.VERBOSE, TAG, caller());
    }

    public static void print(String message) {
        write(Log.VERBOSE, TAG, message);
    }

    private static void write(int priority, String tag, String message) {
        if (!DebugConfig.DEBUG) {
            return;
        }
        Log.println(priority, tag == null ? TAG : tag, message == null ? "null" : message);
    }

    /**
     * "Class.method(File:line)" of the code that called into LogUtil.
     */
    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!LogUtil.class.getName().equals(element.getClassName())) {
                return element.toString();
            }
        }
        return "";
    }
}
