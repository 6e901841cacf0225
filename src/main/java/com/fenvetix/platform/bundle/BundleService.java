/*
 * Runs the upgrade work on a dedicated looper thread. Each start command stores the Intent's
 * Parameter in BundleUpgrade, keeping one that is already set, and posts an
 * InitDownloadURLProcessor that is handed checkUpgradeTask. That task queues
 * BundleUpgradeCheckProcessor on the same looper, so the two steps run one after the other on that
 * thread. Starting and stopping are posted to the UI thread through Task. onDestroy cancels
 * downloads and quits the looper.
 */
package com.fenvetix.platform.bundle;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import bolts.Task;

import com.fenvetix.platform.common.ApplicationEx;

import java.util.concurrent.Callable;

public class BundleService extends Service {

    private volatile Looper looper;
    private volatile Handler handler;
    private final Runnable checkUpgradeTask = new Runnable() {
        @Override
        public void run() {
            // Posts to the same handler, so the check runs after the current task on the upgrade
            // thread.
            postToLooper(BundleUpgradeCheckProcessor.getInstance());
        }
    };

    static void startUpgradeService(final Parameter parameter) {
        Task.call(new Callable<Void>() {
            @Override
            public final Void call() {
                Intent i = new Intent(ApplicationEx.getInstance().getApplicationContext(),
                        BundleService.class);
                i.putExtra("parameter", parameter);
                ApplicationEx.getInstance().startService(i);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    static void stopUpgradeService() {
        Task.call(new Callable<Void>() {
            @Override
            public final Void call() {
                InnerLog.logError("=======>>> stop Bundle Service...");
                Intent stopIntent = new Intent(ApplicationEx.getInstance().getApplicationContext(),
                        BundleService.class);
                ApplicationEx.getInstance().stopService(stopIntent);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        InnerLog.logError("=======>>> start Bundle Service...");
        BundleUpgradeThread thread = new BundleUpgradeThread();
        thread.start();

        looper = thread.getLooper();
        // The handler must exist before onStartCommand, which posts through it.
        handler = new Handler(looper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // force is false, so a parameter that is already set wins over the one in the Intent.
        BundleUpgrade.getInstance().setParameter(false, (Parameter) intent.getSerializableExtra(
                "parameter"));
        postToLooper(new InitDownloadURLProcessor(checkUpgradeTask));
        // START_REDELIVER_INTENT asks the system to restart the service with the last Intent if
        // the process is killed.
        return START_REDELIVER_INTENT;
    }

    private void postToLooper(Runnable task) {
        handler.post(task);
    }

    @Override
    public void onDestroy() {
        DownloadRequest.cancelDownloads();
        // Quitting drops any tasks still queued on the looper.
        looper.quit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
