package com.quanora.kepler.internal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON参数构建器：Parameters.toJSON().add(k, v).build()
 */
public final class Parameters {

    private final JSONObject jsonObject = new JSONObject();

    private Parameters() {
    }

    public static Parameters toJSON() {
        return new Parameters();
    }

    public Parameters add(String key, String value) {
        try {
            jsonObject.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject build() {
        return jsonObject;
    }
}
