package com.fenvetix.platform.bundle;

import java.util.Vector;

public final class BundleUpgradeFinishEvent
{
  public final Vector<BundleEntity> failed = new Vector();
  public final Vector<BundleEntity> succeeded = new Vector();
  public int total;

  public BundleUpgradeFinishEvent(int paramInt, Vector<BundleEntity> paramVector1, Vector<BundleEntity> paramVector2)
  {
    this.total = paramInt;
    this.succeeded.addAll(paramVector1);
    this.failed.addAll(paramVector2);
  }
}
