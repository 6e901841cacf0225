/*
 * Installs the listener's snapshot of bundles on a pool thread while a progress dialog is shown.
 * It then returns to the main thread to clear the busy flag, dismiss the dialog and run the
 * caller's callback. Only one upgrade runs at a time.
 */
package com.fenvetix.cloudbox.bundleupgrade;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.bundle.BundleEntity;
import com.fenvetix.platform.common.DialogController;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BundleUpgradeHelper {
    private static volatile BundleUpgradeHelper instance;

    private BundleUpgradeHelper() {
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static BundleUpgradeHelper getInstance() {
        if (instance == null) {
            synchronized (BundleUpgradeHelper.class) {
                if (instance == null) {
                    instance = new BundleUpgradeHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Install work runs on a pool thread, never on the thread that called startUpgrade.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    public boolean upgrading = false;


    public final synchronized void startUpgrade(FragmentActivity activity, Runnable callback) {
        doUpgrade(activity, callback);
    }

    private synchronized void doUpgrade(final FragmentActivity activity, final Runnable callback) {
        // A call made while an upgrade is running returns at once, and its callback is never run.
        if (upgrading) {
            return;
        } else {
            upgrading = true;
        }

        DialogController.getInstance().showTextDialog(activity, "更新中...");
        // With an empty tag, every entity in the snapshot is installed. A non-empty tag would
        // limit installs to entities with an equal tag.
        final String tag = null;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                Vector<BundleEntity> entities = BundleUpgradeListener.getInstance().getEntities();
                if (StringUtil.isEmpty(tag)) {
                    for (BundleEntity entity : entities) {
                        entity.install();
                    }
                } else {
                    for (BundleEntity entity : entities) {
                        if (StringUtil.contentEquals(entity.tag, tag)) {
                            entity.install();
                        }
                    }

                }

                // The flag reset, the dialog and the callback are handled on the main looper
                // because the install loop ran on a pool thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        upgrading = false;
                        DialogController.getInstance().dismissDialog(activity);
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
            }
        };

        executor.execute(task);
    }

    final Handler mainHandler = new Handler(Looper.getMainLooper());

}
