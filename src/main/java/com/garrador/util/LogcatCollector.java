/*
 * Stops the background logcat reader, if one is held, by asking it to terminate and dropping the
 * reference.
 */
package com.garrador.util;

public class LogcatCollector {

    static LogcatCollector instance = null;
    private LogcatReader reader = null;

    public final void stop() {
        if (reader != null) {
            reader.terminate();
            reader = null;
        }
    }
}
