/*
 * Wraps the server's JSON envelope. Missing code or message becomes "", missing data becomes null,
 * and the full object stays in json.
 */
package com.fenvetix.platform.net;

import org.json.JSONObject;

public class LKLResponse {
    public final String returnCode;
    public final JSONObject returnData;
    public final String returnMsg;
    public final JSONObject json;

    LKLResponse(JSONObject json) {
        this.json = json;
        this.returnCode = json.optString("_ReturnCode");
        this.returnData = json.optJSONObject("_ReturnData");
        this.returnMsg = json.optString("_ReturnMsg");
    }
}
