package com.fenvetix.foundation.net.callback;

import org.json.JSONObject;

/**
 * Result of a JSONCallbackHandler: the reply body as a JSON object.
 */
public class JSONCallbackHandler$JSON {

    public final JSONObject jsonObject;

    public JSONCallbackHandler$JSON(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public String toString() {
        return String.valueOf(jsonObject);
    }
}
