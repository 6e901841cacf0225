package com.fenvetix.platform.bundle;

import java.util.Vector;

/**
 * Posted (sticky) by BundleCheckSignService when installed bundle files fail their signature check.
 */
public final class BundleCheckErrorEvent {
    public final Vector<BundleEntity> entries = new Vector<BundleEntity>();

    public BundleCheckErrorEvent(Vector<BundleEntity> entries) {
        this.entries.addAll(entries);
    }
}
