/*
 * Runs one bundle-upgrade check on the Looper of the thread that calls run(). The check first
 * handles the main entity: it downloads it when DownloadURL is initialized, or otherwise drives
 * mainCallback by hand with no file. It then either resumes the previous DownloadProcessor results
 * or walks the "config" object of the main entity. In that walk, type-1 entries are downloaded
 * directly and tracked in pendingEntities, and the other entries are queued in DownloadProcessor.
 * Once pendingEntities is empty, DownloadProcessor is posted to start the queued downloads. A run
 * requested while a check is active is recorded in retryRequested and re-posted by
 * retryPendingCheck when DownloadProcessor finishes.
 */
package com.fenvetix.platform.bundle;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

class BundleUpgradeCheckProcessor implements Runnable {
    /**
     * Lazily created singleton with double-checked locking; volatile makes the fully constructed
     * instance visible to other threads.
     */
    private static volatile BundleUpgradeCheckProcessor instance = null;
    // 是否在进行升级检测
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Set by run() when a check is already active, and consumed (reset to false) by
     * retryPendingCheck.
     */
    private AtomicBoolean retryRequested = new AtomicBoolean(false);
    /**
     * 当前列表长度 <br/>
     * 当{@code pendingEntities}的长度为0的时候，代表该次升级检测已经完成
     */
    List<BundleEntity> pendingEntities = new ArrayList<BundleEntity>();
    /**
     * 执行逻辑
     */
    Handler handler;

    private BundleUpgradeCheckProcessor() {
    }

    public static BundleUpgradeCheckProcessor getInstance() {
        if (instance == null) {
            synchronized (BundleUpgradeCheckProcessor.class) {
                if (instance == null) {
                    instance = new BundleUpgradeCheckProcessor();
                }
            }
        }
        return instance;
    }

    /**
     * If a check-request was issued during processing, we'll delay it, and try again at here
     *
     * @return if next try is pending
     */
    final synchronized boolean retryPendingCheck() {
        // running is cleared before the flag is read, so the re-posted run() is not turned away as
        // a concurrent check.
        setRunning(false);
        boolean willTry = retryRequested.getAndSet(false);
        if (willTry) {
            // With no handler nothing can be posted, so false is returned even though the flag was
            // already consumed.
            if (handler == null) {
                return false;
            }

            InnerLog.logError("------- [ BundleUpgradeCheckProcessor is trying again ... ] -------");
            // The retry is posted rather than called directly, so it runs later on the check
            // thread and not inside the caller, which is DownloadProcessor's finish path holding
            // its queue lock.
            handler.post(BundleUpgradeCheckProcessor.this);
        }
        return willTry;
    }

    private synchronized void setRunning(boolean running) {
        this.running.set(running);
    }

    // //////////////////////////////////////////////////
    // 升级检测
    // //////////////////////////////////////////////////

    @Override
    public void run() {
        // A second trigger during a check only records a retry; retryPendingCheck starts it after
        // the current downloads end.
        if (running.get()) {
            InnerLog.logError("------- [ BundleUpgradeCheckProcessor is running, we will try again when the last processor is finished. ] -------");
            retryRequested.set(true);
            return;
        }

        setRunning(true);
        retryRequested.set(false);

        // run() needs a thread with a Looper, such as a HandlerThread, because every later step is
        // posted to a handler bound to it and so runs serially on that thread.
        final Looper looper = Looper.myLooper();
        InnerLog.logError("------- [ BundleUpgrade module start check upgrade ! Looper: " + looper + " ] -------");

        handler = new Handler(looper);

        // 清空下载队列并载入上次的下载结果
        DownloadProcessor.getInstance().reset();

        // reset() above has reloaded the last run's persisted results, which mainCallback.onFinish
        // hands to prepareResume.
        final BundleEntity main = BundleUpgrade.getInstance().getMainEntity();
        if (!main.exists()) {
            main.init();
        }

        // validity() is checked after the existence step, so an entity that was just initialized
        // and is still invalid gets init() a second time.
        if (!main.validity()) {
            main.init();
        }

        // Without a download URL, the callback sequence is driven directly with a null file, so
        // onSuccess installs nothing and sets isNewDownload to false.
        if (DownloadURL.getInstance().initialized) {
            InnerLog.logError("------- [ needDownloadMain ＝ true ] -------");
            DownloadRequest.create(main).download(mainCallback);
        } else {
            InnerLog.logError("------- [ needDownloadMain ＝ false ] -------");
            mainCallback.onStart(main);
            mainCallback.onSuccess(null, main);
            mainCallback.onFinish(main);
        }
    }

    // //////////////////////////////////////////////////
    // 主包升级回调
    // //////////////////////////////////////////////////

    private DownloadRequest$Callback mainCallback = new DownloadRequest$Callback() {

        // The main bundle is installed only when the download is non-empty and passes
        // checkDownloadFile; the downloaded file is deleted whether or not it installed.
        // isNewDownload records whether an install happened.
        @Override
        final void onSuccess(File file, BundleEntity entity) {
            boolean doInstall = false;
            if (file != null && file.length() != 0) {
                if (BundleUpgrade.getInstance().getMainEntity().checkDownloadFile()) {
                    BundleUpgrade.getInstance().getMainEntity().install();
                    doInstall = true;
                }
                BundleUpgrade.getInstance().getMainEntity().deleteBundleFile();
            }
            BundleUpgrade.getInstance().getMainEntity().isNewDownload = doInstall;
        }

        // isNewDownload becomes prepareResume's needReset. If resuming is possible,
        // DownloadProcessor.run() is called directly and the config walk is skipped; otherwise
        // processConfig runs. Any exception clears running so later checks are not blocked.
        @Override
        final void onFinish(BundleEntity entity) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (DownloadProcessor.getInstance().prepareResume(entity.isNewDownload)) {
                            // 获取上次升级结果信息, 继续检测升级处理
                            DownloadProcessor.getInstance().run();
                        } else {
                            processConfig(BundleUpgrade.getInstance().getMainEntity());
                        }
                    } catch (Exception e) {
                        InnerLog.logError(e.getMessage(), e);
                        setRunning(false);
                    }
                }
            });
        }
    };

    // //////////////////////////////////////////////////
    // 检测升级
    // //////////////////////////////////////////////////

    private void processConfig(BundleEntity main) throws JSONException {
        // The main entity's content must be JSON. A missing "config" object leaves the iterator
        // null, so the loop is skipped and onCheckFinished posts DownloadProcessor at once.
        final JSONObject mainConfig = new JSONObject(main.read());
        final JSONObject config = mainConfig.optJSONObject("config");
        final Iterator<String> it = config == null ? null : config.keys();

        // 开始新的升级流程时，清理之前的缓存
        pendingEntities.clear();

        while (it != null && it.hasNext()) {
            final String bundleName = it.next();
            BundleEntity sub = BundleUpgrade.getInstance().getSubBundleEntity(main.tag, bundleName);
            if (sub == null) {
                continue;
            }

            // 待更新的主包
            if (sub.type() == 1) {
                // Type-1 entries are held back and dispatched after every other entry has been
                // queued.
                pendingEntities.add(sub);
            } else {
                dispatchEntity(sub);
            }
        }

        // 最后处理主包
        List<BundleEntity> temp = new ArrayList<BundleEntity>(pendingEntities);
        // A copy is iterated, so changes to pendingEntities cannot disturb this pass.
        for (int i = 0; i < temp.size(); i++) {
            dispatchEntity(temp.get(i));
        }
        // DownloadProcessor is posted here only if no type-1 entry is still pending. Otherwise the
        // last bundleCallback.onFinish reaches onCheckFinished through checkBundle.
        onCheckFinished();
    }

    /**
     * Called with a type-1 entity that has just finished. It walks that entity's own "config"
     * using its tag and dispatches every child without holding type-1 children back. A null child
     * is ignored by dispatchEntity.
     */
    final void checkBundle(BundleEntity main) throws JSONException {
        final JSONObject mainConfig = new JSONObject(main.read());

        final JSONObject config = mainConfig.optJSONObject("config");
        final Iterator<String> it = config == null ? null : config.keys();

        while (it != null && it.hasNext()) {
            final String bundleName = it.next();
            final BundleEntity sub = BundleUpgrade.getInstance().getSubBundleEntity(main.tag, bundleName);
            dispatchEntity(sub);
        }
        onCheckFinished();
    }

    private void dispatchEntity(BundleEntity sub) {
        if (sub == null) {
            return;
        }

        // A false result means ensureEntityReady has already issued a repair download or enqueue,
        // so nothing more is done here.
        if (!ensureEntityReady(sub)) {
            return;
        }

        // Type-1 entities are downloaded directly through bundleCallback. If no upgrade is needed,
        // onFinish is called at once so that their children are still checked.
        if (sub.type() == 1) {
            if (sub.needUpgrade()) {
                DownloadRequest.create(sub).download(bundleCallback);
            } else {
                bundleCallback.onFinish(sub);
            }
            return;
        }

        // Other types are only queued for DownloadProcessor, and only when an upgrade is needed.
        if (sub.needUpgrade()) {
            DownloadProcessor.getInstance().enqueue(sub);
        }
    }

    private void onCheckFinished() {
        // 全部检查完成
        if (pendingEntities.size() == 0) {
            InnerLog.logError("------- [ BundleUpgrade module finish check upgrade ! ] -------");
            handler.post(DownloadProcessor.getInstance());
        }
    }

    // 确保配置文件已经初始化，签名校验ok
    private boolean ensureEntityReady(BundleEntity entity) {
        // && short-circuits, so the signature is not checked when the local file could not be
        // prepared.
        if (validateFile2(entity) && verifySign(entity)) {
            return true;
        }

        // A failed entity takes the same route as an upgrade: a direct download for type 1, and
        // the DownloadProcessor queue for other types.
        if (entity.type() == 1) {
            DownloadRequest.create(entity).download(bundleCallback);
        } else {
            DownloadProcessor.getInstance().enqueue(entity);
        }
        return false;
    }

    // //////////////////////////////////////////////////
    // 其他升级回调
    // //////////////////////////////////////////////////

    /**
     * 其他升级回调函数
     */
    private DownloadRequest$Callback bundleCallback = new DownloadRequest$Callback() {

        // Unlike mainCallback, this does not delete the downloaded file after installing.
        @Override
        final void onSuccess(File file, BundleEntity entity) {
            if (file != null && file.length() != 0 && entity.checkDownloadFile()) {
                entity.install();
            }
        }

        @Override
        final void onFinish(BundleEntity entity) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The entity is removed before checkBundle, so the onCheckFinished call at
                        // its end sees the updated pending count.
                        pendingEntities.remove(entity);
                        checkBundle(entity);
                    } catch (Exception e) {
                        InnerLog.logError(e.getMessage(), e);
                        setRunning(false);
                    }
                }
            });
        }
    };

    /**
     * 校验{@code bundle}是否有效，无效通过{@code BundleEntity#init()} 进行初始化
     * <p/>
     * <b>注意：只初始化本地</b>
     */
    private static boolean validateFile2(BundleEntity sub) {
        // An existing file counts as valid without further checks. A missing file is prepared with
        // init(). If init() returns false, the file is deleted; if init() returns false or throws,
        // status becomes NewFile and false is returned.
        if (sub == null) {
            InnerLog.logError(Utils.formatMessage("Method validateFile(BundleEntity == null)", BundleUpgradeCheckProcessor.class.getName()));
            return false;
        }

        File subFile = sub.file();
        if (subFile.exists()) {
            return true;
        } else {
            try {
                if (!sub.init()) {
                    Utils.deleteFile(subFile);
                    sub.status = BundleEntity.FileStatus.NewFile;
                    return false;
                }
            } catch (Exception e) {
                InnerLog.logError(Utils.formatMessage(e.getMessage(), BundleUpgradeCheckProcessor.class.getName()));
                sub.status = BundleEntity.FileStatus.NewFile;
                return false;
            }
        }
        return true;
    }

    private static boolean verifySign(BundleEntity entity) {
        boolean isVerified = true;
        // The signature is checked only for entities flagged with verifySign; all others pass.
        if (entity.verifySign) {
            InnerLog.logError("check sign BundleEntity[" + entity.toString() + "]");
            isVerified = CheckSign.verifyBundleSign(entity.file());
            if (!isVerified) {
                Utils.deleteFilePath(entity.filePath());
                // After the files are deleted, validateFile2 tries init() again, and its result
                // decides between InvalidateButExistFile and InvalidateAndNotExistFile. The method
                // still returns false either way.
                entity.status = (validateFile2(entity) ? BundleEntity.FileStatus.InvalidateButExistFile
                        : BundleEntity.FileStatus.InvalidateAndNotExistFile);
            }
        }
        return isVerified;
    }
}
