package com.quanora.kepler.manager;

import android.util.SparseArray;

import com.quanora.kepler.api.KeplerCallback;

/**
 * 按action保存插件流程的回调（1：i贷，2：o贷）
 */
public class KeplerCallbackMgr {

    private static volatile KeplerCallbackMgr instance;

    private final SparseArray<KeplerCallback> callbacks = new SparseArray<>();

    private KeplerCallbackMgr() {
    }

    public static KeplerCallbackMgr getInstance() {
        if (instance == null) {
            synchronized (KeplerCallbackMgr.class) {
                if (instance == null) {
                    instance = new KeplerCallbackMgr();
                }
            }
        }
        return instance;
    }

    public synchronized void registerCallback(int action, KeplerCallback callback) {
        callbacks.put(action, callback);
    }

    public synchronized KeplerCallback getCallback(int action) {
        return callbacks.get(action);
    }

    public synchronized void unregisterCallback(int action) {
        callbacks.remove(action);
    }
}
