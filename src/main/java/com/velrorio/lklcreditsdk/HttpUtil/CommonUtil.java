package com.velrorio.lklcreditsdk.HttpUtil;

import org.json.JSONObject;

import java.util.Map;

public class CommonUtil {

    /**
     * Map转Json字符串，值为null的参数写成null
     */
    public static String toJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return jsonObject.toString();
    }
}
