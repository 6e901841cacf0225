// Stand-in for the app's repackaged Cordova 3.x-style bridge: read access to the argument array
// of one call from the page.
package com.fenvetix.foundation.cordova.cordova;

import org.json.JSONArray;
import org.json.JSONObject;

public class CordovaArgs {
    private final JSONArray baseArgs;

    public CordovaArgs(JSONArray args) {
        this.baseArgs = args;
    }

    public boolean isNull(int index) {
        return baseArgs.isNull(index);
    }

    public String optString(int index) {
        return baseArgs.optString(index);
    }

    public boolean optBoolean(int index) {
        return baseArgs.optBoolean(index);
    }

    public JSONObject optJSONObject(int index) {
        return baseArgs.optJSONObject(index);
    }

    public JSONArray optJSONArray(int index) {
        return baseArgs.optJSONArray(index);
    }
}
