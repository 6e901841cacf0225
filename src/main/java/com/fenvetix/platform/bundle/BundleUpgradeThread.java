/*
 * A named HandlerThread for bundle-upgrade work that logs timestamped start and end lines around
 * its Looper loop and ignores repeated start() calls.
 */
package com.fenvetix.platform.bundle;

import android.os.HandlerThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class BundleUpgradeThread extends HandlerThread
{
  /**
   * SimpleDateFormat is not thread-safe; here it is used only from run() on this thread.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

  BundleUpgradeThread()
  {
    super("BundleUpgrade");
  }

  private String currentTimestamp()
  {
    return this.dateFormat.format(new Date());
  }

  public final void run()
  {
    InnerLog.logError("============= [ BundleUpgrade module start ! <" + currentTimestamp() + "> ] =============");
    super.run();
    InnerLog.logError("============= [ BundleUpgrade module end ! <" + currentTimestamp() + "> ] =============");
  }

  public final synchronized void start()
  {
    // Starting a thread twice throws IllegalThreadStateException, so only the NEW state is passed
    // on to start().
    if (getState() == Thread.State.NEW)
      super.start();
  }
}
