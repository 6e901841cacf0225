package com.quanora.kepler.log;

public enum LoggingBehavior {
    REQUESTS,
    CACHE,
    DEVELOPER_ERRORS
}
