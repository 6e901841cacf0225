package com.quanora.kepler.internal;

import com.quanora.kepler.KeplerSdk;
import com.quanora.kepler.exception.KeplerException;

public final class Validate {

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }

    public static void notNullOrEmpty(String arg, String name) {
        if (Utility.isNullOrEmpty(arg)) {
            throw new IllegalArgumentException("Argument '" + name + "' cannot be null or empty");
        }
    }

    public static void sdkInitialized() {
        if (!KeplerSdk.isInitialized()) {
            throw new KeplerException("The SDK has not been initialized, make sure to call "
                    + "KeplerSdk.sdkInitialize() first.");
        }
    }
}
