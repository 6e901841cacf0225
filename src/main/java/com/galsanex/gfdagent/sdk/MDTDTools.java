package com.galsanex.gfdagent.sdk;

import android.os.Build;

import com.galsanex.treefinancetools.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务埋点与设备指纹(blackBox)
 */
public class MDTDTools {

    private static String appInfo = "";
    private static String lastStep = "";
    private static String blackBox = "";

    /** 记录应用信息 */
    public static void a(String info) {
        appInfo = info == null ? "" : info;
        LogUtil.i("appInfo:" + appInfo);
    }

    /** 记录业务步骤 */
    public static void b(String step) {
        lastStep = step == null ? "" : step;
        LogUtil.i("step:" + lastStep);
    }

    /** 记录设备指纹blackBox */
    public static void c(String box) {
        blackBox = box == null ? "" : box;
        LogUtil.i("blackBox:" + blackBox);
    }

    /** 设备信息JSON：系统、机型、系统版本、应用信息、最近步骤与blackBox */
    public static String getDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("os", "android");
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("appInfo", appInfo);
            json.put("step", lastStep);
            json.put("blackBox", blackBox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
