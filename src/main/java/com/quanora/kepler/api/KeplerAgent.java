package com.quanora.kepler.api;

import android.app.Activity;

import com.quanora.kepler.KeplerLauncher;
import com.quanora.kepler.KeplerSdk;
import com.quanora.kepler.internal.Constants;
import com.quanora.kepler.manager.KeplerConfigMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kepler对外入口
 */
public final class KeplerAgent {

    /**
     * 启动i贷插件；data中的ssEnv决定生产(prd)或测试环境
     */
    public static void startILoan(Activity activity, String data, KeplerCallback callback) {
        KeplerSdk.sdkInitialize(activity.getApplicationContext());
        String env = Constants.ENV_PRD;
        try {
            env = new JSONObject(data).optString(Constants.JSON_KEY_SSENV, Constants.ENV_PRD);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KeplerConfigMgr.getInstance().setPrdEnv(Constants.ENV_PRD.equalsIgnoreCase(env));
        KeplerLauncher.iloan(activity, callback, data).launcher();
    }
}
