/*
 * Holds the outcome of an upgrade run: the total, plus its own copies of the succeeded and failed
 * lists, which later changes to the source vectors do not affect.
 */
package com.fenvetix.platform.bundle;

import java.util.Vector;

public final class BundleUpgradeFinishEvent
{
  public final Vector<BundleEntity> failed = new Vector();
  public final Vector<BundleEntity> succeeded = new Vector();
  public int total;

  public BundleUpgradeFinishEvent(int total, Vector<BundleEntity> succeeded, Vector<BundleEntity> failed)
  {
    this.total = total;
    this.succeeded.addAll(succeeded);
    this.failed.addAll(failed);
  }
}
