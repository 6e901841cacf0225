package com.fenvetix.foundation.util;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 类型转换工具类.
 */
public class TypeConvertionUtil {

    private TypeConvertionUtil() {
    }

    /**
     * Copies every member of the object into a Bundle under the same key: strings, booleans and
     * numbers keep their type, nested objects become nested Bundles, anything else (arrays) is
     * stored as its JSON text; null members are left out.
     */
    public static Bundle jsonToBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        if (json == null) {
            return bundle;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value == null || value == JSONObject.NULL) {
                continue;
            }
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof JSONObject) {
                bundle.putBundle(key, jsonToBundle((JSONObject) value));
            } else {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }
}
