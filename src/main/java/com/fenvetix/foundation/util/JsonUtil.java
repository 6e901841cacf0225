package com.fenvetix.foundation.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON工具类.
 */
public class JsonUtil {

    private JsonUtil() {
    }

    /**
     * Pretty-prints a JSON object or array with an indent of 4; text that is not JSON is returned
     * unchanged.
     */
    public static String formatJson(String json) {
        if (!StringUtil.isValidString(json)) {
            return json;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(4);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }
}
