package com.quanora.kepler.log;

import android.util.Log;

import java.util.EnumSet;
import java.util.Set;

public final class Logger {

    public static final String LOG_TAG_BASE = "Kepler:";

    private static final Set<LoggingBehavior> enabledBehaviors = EnumSet.of(LoggingBehavior.DEVELOPER_ERRORS);

    public static void log(LoggingBehavior behavior, String tag, String string) {
        if (enabledBehaviors.contains(behavior)) {
            if (!tag.startsWith(LOG_TAG_BASE)) {
                tag = LOG_TAG_BASE + tag;
            }
            Log.println(behavior == LoggingBehavior.DEVELOPER_ERRORS ? Log.WARN : Log.DEBUG, tag, string);
        }
    }
}
