/*
 * Starts a bundle upgrade check with request parameters built from the current user and app, then
 * runs follow-up work once BundleUpgrade calls back. The completion Runnable handed to
 * BundleUpgrade runs, in order, a sub-version reload for forced checks, the sign check start, and
 * the caller's afterBundle.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.config.Config;
import com.fenvetix.platform.dao.UserDao;

import java.util.HashMap;
import java.util.Map;

/**
 * 基础文件升级检测
 */
public class FileUpgradeManager {

    private static FileUpgradeManager instance;

    public static FileUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (FileUpgradeManager.class) {
                if (instance == null) {
                    instance = new FileUpgradeManager();
                }
            }
        }

        return instance;
    }

    private FileUpgradeManager() {

    }

    /**
     * 检测升级
     *
     * @param force       是否强制检测
     * @param afterBundle 检测后的后续工作
     */
    public final void checkUpgrade(final boolean force, final Runnable afterBundle) {
        // applySubVersion runs before buildUpgradeParameter, which reads getSubVersion into
        // BundleVersion.
        if (force) {
            BundleUpgradeUtils.applySubVersion(true);
        }
        BundleUpgrade.getInstance().upgrade(force, buildUpgradeParameter(), new Runnable() {
            @Override
            public void run() {
                if (force) {
                    BundleUpgradeUtils.reloadSubVersion();
                }
                BundleUpgrade.getInstance().startCheckSign();

                // afterBundle may be null, in which case only the reload and the sign check run.
                if (afterBundle != null) {
                    afterBundle.run();
                }
            }
        });
    }

    /**
     * 构建 Parameter
     */
    private static Parameter buildUpgradeParameter() {
        String mobile = UserDao.getInstance().getCurrentUser().getMobile();

        final Map<String, String> map = new HashMap<String, String>();
        // Mobile is sent only for a user with a non-empty number; the other four keys are always
        // present.
        if (!StringUtil.isEmpty(mobile)) {
            map.put("Mobile", mobile);
        }
        map.put("_Platform", "android");
        map.put("_AppVersion", AppUtil.getVersionName(ApplicationEx.getInstance().getApplicationContext()));
        map.put("_ChannelId", "10000001");
        map.put("BundleVersion", BundleUpgradeUtils.getSubVersion());

        // useShortTimeout sets 90 instead of the builder's default 100; build throws if the native
        // public key or the URL is empty.
        return Parameter.builder()
                .setPublicKey(FenvetixNative.getLoginPublicKey())
                .setRequestCommonParams(map)
                .useShortTimeout()
                .setRequestUrl(Config.getBaseUrl().concat("commonUpgradeInfo.do"))
                .build();
    }
}
