/*
 * Runs the queued bundle downloads of an upgrade check and records their outcome. Entities are
 * enqueued by the check processor or by prepareResume. run() starts each download, and each
 * callback's onFinish dequeues its entity. When the queue empties, finishIfDone persists the
 * success and failure lists and the total, dispatches the result, and either lets a pending check
 * retry or stops the upgrade service. reset() reloads the persisted results so that prepareResume
 * can decide whether to continue the previous run.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.platform.common.LklPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 处理升级下载逻辑
 */
class DownloadProcessor implements Runnable {

    // 唯一实例
    private static volatile DownloadProcessor instance = null;

    // 待下载列表(已过滤)
    private final Vector<BundleEntity> pendingEntities = new Vector<BundleEntity>();

    // 下载成功列表
    final Vector<BundleEntity> successEntities = new Vector<BundleEntity>();

    // 下载失败列表
    final Vector<BundleEntity> failedEntities = new Vector<BundleEntity>();

    // 下载总数（策略重新验证)
    private int totalCount;

    /**
     * When true, run() keeps the total loaded from the previous run instead of recounting the
     * queue.
     */
    private boolean resumed;

    private DownloadProcessor() {
    }

    public static DownloadProcessor getInstance() {
        if (instance == null) {
            synchronized (DownloadProcessor.class) {
                if (instance == null) {
                    instance = new DownloadProcessor();
                }
            }
        }
        return instance;
    }

    public final void enqueue(BundleEntity entity) {
        synchronized (pendingEntities) {
            pendingEntities.add(entity);
        }
    }

    public final void dequeue(BundleEntity entity) {
        synchronized (pendingEntities) {
            // Removal and the completion check share one lock, so completion is judged on the
            // queue as it stands after this removal.
            pendingEntities.remove(entity);
            finishIfDone();
        }
    }

    /**
     * The lists are cleared and then refilled from disk, so after reset they hold the last run's
     * outcome and are not empty.
     */
    public final void reset() {
        synchronized (pendingEntities) {
            this.pendingEntities.clear();
            this.successEntities.clear();
            this.failedEntities.clear();

            loadResults();
        }
    }

    /**
     * Returns true when the queue is empty, after saving, dispatching copies of both lists, and
     * asking the check processor for a pending retry. The upgrade service is stopped only if no
     * retry was posted.
     */
    private boolean finishIfDone() {
        if (pendingEntities.size() == 0) {
            saveResults();
            InnerLog.logError("DownloadProcessor finish total<" + totalCount + "> - success list size <"
                    + successEntities.size() + "> - failure list size <"
                    + failedEntities.size() + ">");
            BundleResultService.dispatchResult(totalCount, new ArrayList<BundleEntity>(successEntities), new ArrayList<BundleEntity>(failedEntities));
            boolean isDelayed = BundleUpgradeCheckProcessor.getInstance().retryPendingCheck();
            if (!isDelayed) {
                BundleService.stopUpgradeService();
            }
            return true;
        }
        return false;
    }

    /**
     * 如果没更新，则直接返回<code>false</code>
     * <p/>
     * 后台重新启动升级，以上次更新失败的文件为准
     */
    final boolean prepareResume(boolean needReset) {
        // Resuming requires that no new main bundle was installed, the total is non-zero, there is
        // at least one success, success plus failure equals the total, and every success still
        // passes checkDownloadFile. Any other case clears the results and returns false.
        if (needReset) {
            this.totalCount = 0;
            this.successEntities.clear();
            this.failedEntities.clear();

            resumed = false;

            return false;
        }

        int sc = successEntities.size();
        int fc = failedEntities.size();
        if (totalCount == 0 || sc == 0) {
            this.totalCount = 0;
            this.successEntities.clear();
            this.failedEntities.clear();

            resumed = false;

            return false;
        }

        // For example, a total of 5 with 3 successes and 1 failure does not add up, so the results
        // are discarded.
        if (totalCount != sc + fc) {
            // 实际结果不符，清除更新结果
            this.totalCount = 0;
            this.successEntities.clear();
            this.failedEntities.clear();

            resumed = false;

            return false;
        }

        final Vector<BundleEntity> temp = new Vector<BundleEntity>(successEntities);
        for (BundleEntity entity : temp) {
            if (!entity.checkDownloadFile()) {
                // 文件校验失败, 清除更新结果
                this.totalCount = 0;
                this.successEntities.clear();
                this.failedEntities.clear();

                resumed = false;

                return false;
            }
        }

        // With no failures the queue stays empty, so run() finishes immediately and re-dispatches
        // the stored result.
        if (fc == 0) {
            // 上次更新包全部成功了
            resumed = true;
            return true;
        }

        // 失败的包重新加入下载队列
        final Vector<BundleEntity> left = new Vector<BundleEntity>(failedEntities);
        for (BundleEntity entity : left) {
            enqueue(entity);
        }

        this.failedEntities.clear();

        resumed = true;
        return true;
    }

    /**
     * success.dat, failure.dat and the total preference form the state that loadResults reads
     * back.
     */
    private void saveResults() {
        final File successFile = Save.getBundleFile("success.dat");
        final File failureFile = Save.getBundleFile("failure.dat");

        Save.saveObject(successFile, this.successEntities);
        Save.saveObject(failureFile, this.failedEntities);

        LklPreferences.getInstance().putInt("BundleUpgrade_Last_Total_Count_Key", this.totalCount);
    }

    @SuppressWarnings("unchecked")
    private void loadResults() {
        final File successFile = Save.getBundleFile("success.dat");
        final File failureFile = Save.getBundleFile("failure.dat");

        // These casts assume Save wrote Vectors. A null or empty result is skipped below.
        Vector<BundleEntity> temp1 = (Vector<BundleEntity>) Save.loadObject(successFile);
        Vector<BundleEntity> temp2 = (Vector<BundleEntity>) Save.loadObject(failureFile);

        this.totalCount = LklPreferences.getInstance().getIntValue("BundleUpgrade_Last_Total_Count_Key");

        if (temp1 != null && temp1.size() != 0) {
            this.successEntities.addAll(temp1);
        }

        if (temp2 != null && temp2.size() != 0) {
            this.failedEntities.addAll(temp2);
        }
    }

    // //////////////////////////////////////////////////
    // 开始下载
    // //////////////////////////////////////////////////

    @Override
    public void run() {
        InnerLog.logError("------ DownloadProcessor start ------");
        // An empty queue, for instance after a fully successful resume, completes the run without
        // downloading anything.
        if (finishIfDone()) return;

        // A copy is iterated because callbacks dequeue entities while this loop may still be
        // running.
        final List<BundleEntity> temp = new Vector<BundleEntity>(pendingEntities);
        totalCount = resumed ? totalCount : temp.size();

        for (BundleEntity entity : temp) {
            entity.download(callback);
        }
    }

    private DownloadRequest$Callback callback = new DownloadRequest$Callback() {

        @Override
        final void onStart(BundleEntity entity) {
            InnerLog.logError("----[start download " + entity.bundleName + "]----");
        }

        // A null or empty file, or a failed check, counts as a failure; onFinish still dequeues
        // the entity.
        @Override
        final void onSuccess(File file, BundleEntity entity) {
            if (file == null || file.length() == 0 || !entity.checkDownloadFile()) {
                onFailure(entity);
            } else {
                successEntities.add(entity);
                InnerLog.logError("    [success download " + entity.bundleName + "]");
            }
        }

        @Override
        final void onFailure(BundleEntity entity) {
            // The downloaded file is deleted so a later resume does not reuse it.
            entity.deleteBundleFile();
            failedEntities.add(entity);
            InnerLog.logError("    [failure download " + entity.bundleName + "]");
        }

        @Override
        final void onFinish(BundleEntity entity) {
            InnerLog.logError("----[end download " + entity.bundleName + "]----");
            // Dequeuing the last entity triggers finishIfDone.
            dequeue(entity);
        }
    };

}
