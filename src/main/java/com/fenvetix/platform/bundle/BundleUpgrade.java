/*
 * Singleton that coordinates bundle startup and lookups. upgrade can run BundleInitProcessor in
 * the background, then on the UI thread runs the callback, adds BundleVersion to the parameter's
 * common params and starts BundleService. Lookups parse the main entity's JSON and look up the
 * "config" map to build fresh entities by tag. getSubBundleEntity goes one level deeper through an
 * intermediate upgrade file. Every lookup returns null after logging the first step that failed.
 */
package com.fenvetix.platform.bundle;

import bolts.Continuation;
import bolts.Task;

import com.fenvetix.foundation.util.StringUtil;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Bundle 升级管理类
 */
public final class BundleUpgrade {
    private static volatile BundleUpgrade instance;

    private Parameter parameter;
    /**
     * Fixed root: main.upgrade.zip is copied from assets/config into config and yields the file
     * main.upgrade.
     */
    private BundleEntity mainEntity = new BundleEntity(BundleEntity.TAG_MAIN,
            "main.upgrade.zip",
            "main.upgrade",
            "assets/config",
            "config");
    /**
     * Bound to mainEntity, so running it always rebuilds from the root.
     */
    BundleInitProcessor initProcessor = new BundleInitProcessor(mainEntity);

    private BundleUpgrade() {
    }

    public static synchronized BundleUpgrade getInstance() {
        if (instance == null) {
            synchronized (BundleUpgrade.class) {
                if (instance == null) {
                    instance = new BundleUpgrade();
                }
            }
        }
        return instance;
    }

    /**
     * 异步升级
     */
    public final void upgradeAsync(Runnable callback) {
        // With init true and a null parameter, setParameter(false, null) keeps any parameter
        // already set.
        upgrade(true, null, callback);
    }

    public final void upgrade(final boolean init, Parameter parameter, final Runnable callback) {
        // An explicit parameter replaces the stored one. A null parameter sets one only if none is
        // stored, which leaves it null.
        setParameter(parameter != null, parameter);
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                // When init is false the reset is skipped, but the continuation still runs.
                if (init) {
                    initProcessor.run();
                }
                return null;
            }
        }).continueWith(new Continuation<Void, Void>() {
            @Override
            public final Void then(Task<Void> task) {
                // continueWith runs this whether or not the background step faulted.
                if (callback != null) {
                    callback.run();
                }
                // Params are attached before startBundleService captures the parameter into the
                // service Intent.
                attachCommonParams();
                startBundleService();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    final void attachCommonParams() {
        Parameter current = getParameter();
        if (current != null) {
            current.requestCommonParams.put("BundleVersion", BundleUpgradeUtils.getSubVersion());
        }
    }

    /**
     * 开始升级服务
     */
    public final void startBundleService() {
        BundleService.startUpgradeService(getParameter());
    }

    public static void startCheckSign() {
        startCheckSignService();
    }

    private static void startCheckSignService() {
        BundleCheckSignService.scheduleCheck();
    }

    // ----------------------------------------------
    // bundle 文件版本及校验逻辑
    // ----------------------------------------------

    /**
     * 获取主bundle(main.upgrade)实体
     */
    public final BundleEntity getMainEntity() {
        synchronized (this) {
            return mainEntity;
        }
    }

    /**
     * 获取指定bundle.一般为需要具体比较的常规业务bundle
     */
    public final BundleEntity getBundleEntity(String tag) {
        synchronized (this) {
            // Builds a new entity from the main file on every call, or returns null.
            return loadMainBundleEntity(tag);
        }
    }

    // ----------------------------------------------
    // 内部方法
    // ----------------------------------------------

    final synchronized void setParameter(boolean force, Parameter parameter) {
        // force replaces even with null. Otherwise the first value stored wins until it is
        // cleared.
        if (force) {
            this.parameter = parameter;
        } else {
            if (this.parameter == null) {
                this.parameter = parameter;
            }
        }
    }

    final synchronized Parameter getParameter() {
        return parameter;
    }

    final BundleEntity getSubBundleEntity(String upgradeTag, String entityTag) {
        // For example, getSubBundleEntity("main", "x") is the same as loadMainBundleEntity("x").
        if (StringUtil.contentEquals(upgradeTag, BundleEntity.TAG_MAIN)) {
            return loadMainBundleEntity(entityTag);
        }

        BundleEntity entity = loadMainBundleEntity(upgradeTag);
        if (entity == null) {
            InnerLog.logError(
                    String.format("In the main.upgrade file , value of '%s' mapping is null.",
                            upgradeTag));
            return null;
        }

        // Returns null when the intermediate file is not of config or upgrade type, cannot be
        // read, or is not valid JSON.
        JSONObject entityJSON = entity.readJSONObject();
        if (entityJSON == null) {
            InnerLog.logError(String.format(
                    "Can not be formatted as JSONObject, value of '%s' mapping in the main" +
                            ".upgrade file.", upgradeTag));
            return null;
        }

        JSONObject childrenJSON = entityJSON
                .optJSONObject(BundleEntity.KEY_CHILD_KEY);
        if (childrenJSON == null) {
            InnerLog.logError(String.format(
                    "'config' key is not included in the value of '%s' mapping file.", upgradeTag));
            return null;
        }

        JSONObject mapping = childrenJSON.optJSONObject(entityTag);
        if (mapping == null) {
            InnerLog.logError(
                    String.format("'%s' key is not included in the value of '%s' mapping file.",
                            entityTag, upgradeTag));
            return null;
        }

        BundleEntity webApp = new BundleEntity(entityTag, mapping);
        // Records the intermediate file, not "main", as the parent.
        webApp.parentTag = upgradeTag;

        return webApp;
    }

    private BundleEntity loadMainBundleEntity(String tag) {
        // getBundleEntity calls this while holding the instance lock. getSubBundleEntity calls it
        // without that lock.
        JSONObject mainBundleJSON = getMainEntity().readJSONObject();
        if (mainBundleJSON == null) {
            InnerLog.logError("main.upgrade == null, can not be formatted as JSONObject.");
            return null;
        }

        JSONObject mapping = mainBundleJSON.optJSONObject(BundleEntity.KEY_CHILD_KEY);
        if (mapping == null) {
            InnerLog.logError("'config' key is not included in the main.upgrade file.");
            return null;
        }

        JSONObject targetJSON = mapping.optJSONObject(tag);
        if (targetJSON == null) {
            InnerLog.logError(
                    String.format("'%s' key is not included in the main.upgrade file.", tag));
            return null;
        }

        BundleEntity entity = new BundleEntity(tag, targetJSON);
        // Every entry found here is a direct child of the root.
        entity.parentTag = BundleEntity.TAG_MAIN;
        return entity;
    }

}
