/*
 * A sticky event holding a copy of the bundles from a fully successful upgrade, filled once in the
 * constructor.
 */
package com.fenvetix.cloudbox.bundleupgrade;

import com.fenvetix.platform.bundle.BundleEntity;

import java.util.Vector;

public class BundleUpgradeSuccessEvent {
    public final Vector<BundleEntity> entities = new Vector<BundleEntity>();

    public BundleUpgradeSuccessEvent(Vector<BundleEntity> entries) {
        entities.addAll(entries);
    }
}
