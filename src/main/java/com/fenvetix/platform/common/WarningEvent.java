package com.fenvetix.platform.common;

/**
 * A sticky event whose code is always -1, the id that selects the integrity warning message.
 */
public class WarningEvent {
    public final int code;

    public WarningEvent() {
        this.code = -1;
    }
}
