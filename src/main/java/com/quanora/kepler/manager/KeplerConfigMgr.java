package com.quanora.kepler.manager;

/**
 * 运行环境配置
 */
public class KeplerConfigMgr {

    private static volatile KeplerConfigMgr instance;

    private volatile boolean prdEnv = true;

    private KeplerConfigMgr() {
    }

    public static KeplerConfigMgr getInstance() {
        if (instance == null) {
            synchronized (KeplerConfigMgr.class) {
                if (instance == null) {
                    instance = new KeplerConfigMgr();
                }
            }
        }
        return instance;
    }

    public boolean isPrdEnv() {
        return prdEnv;
    }

    public void setPrdEnv(boolean prdEnv) {
        this.prdEnv = prdEnv;
    }
}
