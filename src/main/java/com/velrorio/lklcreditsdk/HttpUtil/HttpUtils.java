/*
 * Static entry points that start an HttpTask. A GET starts directly. For a POST, a string map is
 * serialized to JSON first, and the POST is refused when any map value is null.
 */
package com.velrorio.lklcreditsdk.HttpUtil;

import java.util.Map;

public class HttpUtils {

    public static void getData(String url ,HttpCallBack httpCallBack) {
        new HttpTask(url, httpCallBack, HttpTask.requestGet).execute();
    }

    public static void postData(String url, HttpCallBack httpCallBack, Map<String,String> map) {
        String json = CommonUtil.toJson(map);
        // The JSON is built before this check so the refused payload can be logged. A map with a
        // null value starts no request, and its callback is never called.
        if (hasNullValue(map)) {
            LogUtils.e("存在未赋值参数:" + json);
            return;
        }
        new HttpTask(url, httpCallBack, HttpTask.requestPost).execute(json);
    }

    private static boolean hasNullValue(Map<String,String> map) {
        // A null map counts as having no null values, so the POST still proceeds.
        if (map == null) {
            return false;
        }
        for (String value : map.values()) {
            if (value == null) {
                return true;
            }
        }
        return false;
    }
}
