/*
 * Pairs each audience choice with its native protocol string; NONE carries null, EVERYONE carries
 * "everyone".
 */
package com.quanora.kepler.login;

public enum DefaultAudience {
    NONE(null),
    EVERYONE("everyone");

    private final String nativeProtocolAudience;

    DefaultAudience(String protocol) {
        this.nativeProtocolAudience = protocol;
    }

    public final String getNativeProtocolAudience() {
        return this.nativeProtocolAudience;
    }
}
