package com.quanora.kepler.network;

import org.json.JSONObject;

/**
 * 请求结果：成功时有JSONObject，失败时有error
 */
public class PAResponse {

    private final JSONObject jsonObject;
    private final Exception error;

    PAResponse(JSONObject jsonObject, Exception error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public final JSONObject getJSONObject() {
        return jsonObject;
    }

    public final Exception getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{PAResponse: json:" + jsonObject + ", error:" + error + "}";
    }
}
