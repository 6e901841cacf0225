/*
 * Reports the end of a bundle download run. dispatchResult packs the total count and the success
 * and failure lists into an Intent and starts this service from the UI thread. onHandleIntent
 * first kills the process that hosts BundleService, then rebuilds the lists, treating missing ones
 * as empty, and posts a sticky BundleUpgradeFinishEvent through EventBus.
 */
package com.fenvetix.platform.bundle;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Intent;
import android.os.Process;

import bolts.Task;

import com.fenvetix.foundation.util.ProcessUtils;
import com.fenvetix.platform.common.ApplicationEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class BundleResultService extends IntentService {
    /**
     * Static cache of BundleService's process name. Once found, it is reused for later intents.
     */
    private static String processName;

    static void dispatchResult(final int totalCount,
            final ArrayList<BundleEntity> successList, final ArrayList<BundleEntity> failureList) {
        Task.call(new Callable<Void>() {
            @Override
            public final Void call() {
                Intent i = new Intent(ApplicationEx.getInstance(), BundleResultService.class);
                i.putExtra("totalCount", totalCount);
                // An ArrayList goes in as a Serializable extra, which is why BundleEntity must be
                // Serializable.
                i.putExtra("successList", successList);
                i.putExtra("failureList", failureList);
                ApplicationEx.getInstance().startService(i);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public BundleResultService() {
        super("BundleResultService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs before the null check, so the worker process is killed even when the intent is
        // null.
        killBundleProcesses();

        if (intent == null) {
            return;
        }

        int totalCount = intent.getIntExtra("totalCount", 0);
        @SuppressWarnings("unchecked") ArrayList<BundleEntity> successList = (ArrayList<BundleEntity>) intent.getSerializableExtra("successList");
        @SuppressWarnings("unchecked") ArrayList<BundleEntity> failureList = (ArrayList<BundleEntity>) intent.getSerializableExtra("failureList");

        // Missing extras become empty lists, so the log and the event report a size of 0 rather
        // than failing.
        if (successList == null) {
            successList = new ArrayList<BundleEntity>();
        }

        if (failureList == null) {
            failureList = new ArrayList<BundleEntity>();
        }

        String logMsg = "DownloadProcessor finish total<" + totalCount + "> - success list size <"
                + successList.size() + "> - failure list size <" + failureList.size() + ">";
        InnerLog.logError(logMsg);
        // A sticky post lets subscribers that register later still receive the last result. The
        // lists are copied into Vectors for the event.
        EventBus.getDefault()
                .postSticky(new BundleUpgradeFinishEvent(totalCount,
                        new Vector<BundleEntity>(successList),
                        new Vector<BundleEntity>(failureList)));
    }

    private void killBundleProcesses() {
        try {
            if (processName == null) {
                String name = ProcessUtils.getServiceProcessName(getApplicationContext(),
                        BundleService.class);

                if (name != null) {
                    processName = name;
                }
            }

            if (processName == null) {
                return;
            }
            InnerLog.logError("=========>>>> BundleResultService process name : " + processName);
            ActivityManager maneger = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = maneger.getRunningAppProcesses();
            if (infos == null) {
                return;
            }
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                // Kills every running process whose name matches, and any exception is swallowed.
                if (info.processName.equals(processName)) {
                    Process.killProcess(info.pid);
                }
            }
        } catch (Exception e) {

        }
    }
}
