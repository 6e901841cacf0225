/*
 * Receives bundle download results and local-file check errors as sticky EventBus events. It keeps
 * the bundles from a fully successful run for BundleUpgradeHelper, reports outcomes to statistics
 * and Answers, and auto-installs when allowed. register must be called before any event is
 * handled. Because the subscriptions are sticky, a result posted earlier is still delivered on
 * registering. Each handler removes its sticky event so that a later register does not see it
 * again.
 */
package com.fenvetix.cloudbox.bundleupgrade;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.bundle.BundleCheckErrorEvent;
import com.fenvetix.platform.bundle.BundleEntity;
import com.fenvetix.platform.bundle.BundleUpgradeFinishEvent;
import com.fenvetix.platform.bundle.BundleUpgradeUtils;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.statistic.StatisticManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BundleUpgradeListener {
    private static volatile BundleUpgradeListener instance;

    private BundleUpgradeListener() {
    }

    public static BundleUpgradeListener getInstance() {
        if (instance == null) {
            synchronized (BundleUpgradeListener.class) {
                if (instance == null) {
                    instance = new BundleUpgradeListener();
                }
            }
        }

        return instance;
    }

    /**
     * A Vector, so the clear and addAll calls on the background delivery thread are synchronized.
     */
    private final Vector<BundleEntity> entities = new Vector<BundleEntity>();

    public final Vector<BundleEntity> getEntities() {
        // Returns a copy so a caller can iterate while a new result clears or refills the list.
        return new Vector<BundleEntity>(entities);
    }

    public final void register() {
        // EventBus rejects registering the same subscriber twice, so any earlier registration is
        // dropped first.
        this.unregister();
        LogUtil.logMessage("BundleUpgrade", "wcwcwc do globalRegister ");
        EventBus.getDefault().register(this);
    }

    private void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void bundleUpgradeReceiver(BundleUpgradeFinishEvent event) {
        LogUtil.logMessage("BundleUpgrade", "======================== bundleUpgradeReceiver ===================== ");
        int successCount = event.succeeded.size();
        int totalCount = event.total;
        // Cleared first, so after any result other than full success getEntities returns an empty
        // list.
        entities.clear();

        // Success needs every bundle to succeed and at least one to exist. With total 3 and 2
        // succeeded, or with 0 succeeded, the failure branch runs, and it reports only when the
        // failed list is non-empty.
        if (successCount == 0 || successCount != totalCount) {
            if (event.failed.size() != 0) {
                LogUtil.logMessage("BundleUpgrade", "Bundle Upgrade Failure.");
                reportUpgrade("FileUpgradeFailure", buildFileNameSummary(event.failed));
            }

        } else {
            LogUtil.logMessage("BundleUpgrade", "Bundle Upgrade Success.");
            entities.addAll(event.succeeded);
            reportUpgrade("FileUpgradeSuccess", buildFileNameSummary(event.succeeded));
            installAll(event.succeeded);
            EventBus.getDefault().postSticky(new BundleUpgradeSuccessEvent(event.succeeded));
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void bundleUpgradeCheckLocalFile(BundleCheckErrorEvent event) {
        Vector<BundleEntity> entries = new Vector<BundleEntity>(event.entries);

        // Only the first invalid entry's file name is logged. The attribute is named from the app
        // version name and the bundle sub-version.
        if (!entries.isEmpty()) {
            com.fenvetix.platform.common.SecurityManager.getInstance();
            com.fenvetix.platform.common.SecurityManager.postWarningEvent();
            BundleEntity entity = entries.firstElement();
            String customAttrName = String.format("fileName-%s-%s", AppUtil.getVersionName(ApplicationEx.getInstance().getApplicationContext()), BundleUpgradeUtils.getSubVersion());
            Answers.getInstance().logCustom(new CustomEvent("Bundle Invalid").putCustomAttribute(customAttrName, entity.fileName));
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    private static void installAll(Vector<BundleEntity> entities) {
        Vector<BundleEntity> entries = new Vector<BundleEntity>(entities);

        boolean autoInstallAll = true;

        // One entry of type 2 stops auto-install for the whole batch, and in that case the
        // sub-version is not reloaded either.
        for (BundleEntity entry : entries) {
            if (entry.type() == 2) {
                autoInstallAll = false;
            }
        }

        if (autoInstallAll) {
            for (BundleEntity entry : entries) {
                entry.install();
            }

            BundleUpgradeUtils.reloadSubVersion();
        }
    }

    private static String buildFileNameSummary(Vector<BundleEntity> entities) {
        StringBuilder builder = new StringBuilder();
        Vector<BundleEntity> entries = new Vector<BundleEntity>(entities);
        builder.append("文件名:");
        for (BundleEntity entry : entries) {
            builder.append(entry.fileName).append(",");
        }

        // Files a and b give the label, then "a,b,", then a count of 2. An empty list gives just
        // the label and a count of 0.
        return builder.append("共" + entries.size() + "个文件。").toString();
    }

    private static void reportUpgrade(String action, String desc) {
        User user = ApplicationEx.getInstance().getSession().getUser();
        // With no logged-in user, the mobile is reported as an empty string.
        String userMobile = user != null ? user.getMobile() : "";
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("desc", desc);
        StatisticManager.getInstance();
        StatisticManager.trackEventWithExtras("FileUpgrade", action, "", userMobile, extras);
    }
}
