/*
 * Turns the optional JSON object of the JavaScript encrypt action into an encrypted request
 * envelope. getAndAddDefaultParams merges that object with session and app fields into one JSON
 * string. getEncryptMap then encrypts the string with AES or RSA, as GFDAgent.useAes chooses, and
 * wraps it with appId and platform.
 */
package com.galsanex.gfdagent.plugin;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.treefinancetools.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EncryptPlugin extends CordovaPlugin {
    private static final String PLUGIN_ENCRYPT = "encrypt";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (PLUGIN_ENCRYPT.equals(action)) {
            // optJSONObject gives null when argument 0 is missing or not an object; in that case
            // only the default fields are encrypted.
            JSONObject inputVal = args.optJSONObject(0);
            JSONObject encryptMap=getEncryptMap(inputVal);
            if(encryptMap!=null) {
                callbackContext.success(encryptMap);
            }else {
                callbackContext.error("");
            }
            return true;
        }
        return false;
    }

    private JSONObject getEncryptMap(JSONObject inputVal){
        JSONObject obj=null;
        try {
            obj=new JSONObject();
            obj.put("appId", GFDAgent.getAppId());
            obj.put("platform", "android");
            // Only the AES envelope carries encSeq; the RSA one holds appId, platform and params
            // alone.
            if (GFDAgent.useAes()) {
                obj.put("encSeq", GFDAgent.ENC_AES);
                obj.put("params", GFDAgent.getInstance().aesEncryptData(getAndAddDefaultParams(inputVal)));
            } else {
                obj.put("params", GFDAgent.getInstance().rsaEncryptData(getAndAddDefaultParams(inputVal)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Defaults go in first and caller keys are put afterwards, so a caller key replaces a default
     * of the same name. For example, input {"token":"t1"} overrides the login token.
     */
    private String getAndAddDefaultParams(JSONObject params) {
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        if (GFDAgent.getInstance().getLoginUserInfo() != null && !map.containsKey("token"))
            map.put("token", GFDAgent.getInstance().getLoginUserInfo().getToken());
        if (!map.containsKey("appVersion"))
            map.put("appVersion", GFDAgent.getAppVersion());
        if (!map.containsKey("signature"))
            map.put("signature", GFDAgent.getSHA1());
        if (!map.containsKey("sdkVersion"))
            map.put("sdkVersion", GFDAgent.SDK_VERSION);
        if (!map.containsKey("packageName"))
            map.put("packageName", GFDAgent.getInstance().getAppContext().getPackageName());
        if (GFDAgent.getInstance().getLoginUserInfo() != null&&!map.containsKey("userId"))
            map.put("userId", GFDAgent.getInstance().getLoginUserInfo().getUserId());


        if (params != null) {
            Iterator iterator = params.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // optString turns every value into text, so the number 5 is sent as "5" and a
                // nested object as its JSON text.
                String value = params.optString(key);
                map.put(key, value);
            }
        }

        // HashMap iteration order is unspecified, so key order in the output string can vary.
        // putOpt skips null values, such as the token of a user whose getToken returns null.
        for (String key : map.keySet()) {
            try {
                jsonObject.putOpt(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LogUtil.i("params:" + jsonObject.toString());

        return jsonObject.toString();
    }

}
