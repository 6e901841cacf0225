/*
 * Converts JSON text into plain Java maps and lists by walking the org.json tree recursively.
 * parse builds a JSONObject, then parseJSONObject and parseJSONArray copy each entry through
 * parseValue. parseValue recurses into nested objects and arrays and keeps strings, booleans and
 * integers as they are. parseJson2Map works separately, splitting one object into its top-level
 * child objects.
 */
package com.quanora.kepler.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonJSONParser {
    /**
     * 将JSON字符串解析为Map，解析失败时返回null
     */
    public Map<String, Object> parse(String jsonStr) {
        Map<String, Object> ret = null;
        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                ret = parseJSONObject(jsonObj);
            } catch (JSONException e) {
                // Malformed text is only printed here, so callers must treat a null result as a
                // parse failure, just as for null input.
                e.printStackTrace();
            }
        }
        return ret;
    }

    private Map<String, Object> parseJSONObject(JSONObject jsonObj)
            throws JSONException {
        Map<String, Object> tmp = null;
        if (jsonObj != null) {
            tmp = new HashMap<String, Object>();
            Iterator<?> it = jsonObj.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                Object value = jsonObj.opt(key);
                // For a JSON null, opt returns JSONObject.NULL, not Java null, so this check
                // passes and the key is stored with a null value.
                if (value != null) {
                    tmp.put(key, parseValue(value));
                }
            }
        }
        return tmp;
    }

    private Object parseValue(Object value) throws JSONException {
        Object tmp = null;
        if (value != null) {
            if (value instanceof JSONArray) {
                tmp = parseJSONArray((JSONArray) value);
            } else if (value instanceof JSONObject) {
                tmp = parseJSONObject((JSONObject) value);
            } else if (value instanceof String || value instanceof Boolean
                    || value instanceof Integer) {
                tmp = value;
            }
        }
        return tmp;
    }

    private List<Object> parseJSONArray(JSONArray jsonArr) throws JSONException {
        List<Object> tmp = null;
        if (jsonArr != null) {
            tmp = new ArrayList<Object>();
            for (int i = 0; i < jsonArr.length(); i++) {
                Object value = jsonArr.get(i);
                if (value != null) {
                    tmp.add(parseValue(value));
                }
            }
        }
        return tmp;
    }

    /**
     * jsonObj must be non-null and every top-level value must be an object: for {"a":{},"b":1},
     * getJSONObject throws at b.
     */
    public Map<String, JSONObject> parseJson2Map(JSONObject jsonObj)
            throws JSONException {
        Iterator<String> keys = jsonObj.keys();
        Map<String, JSONObject> map = new HashMap<String, JSONObject>();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsonObj.getJSONObject(key));
        }
        return map;
    }
}
