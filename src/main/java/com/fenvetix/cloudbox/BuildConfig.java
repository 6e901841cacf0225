package com.fenvetix.cloudbox;

public final class BuildConfig {
    public static final Integer VERSION_CODE = 12;
}
