/*
 * Bridges three JavaScript logging actions, logWithStep, logBlackBox and logAppInfo, to
 * MDTDTools.b, MDTDTools.c and MDTDTools.a respectively. Each passes on its first argument string
 * and replies success once the call returns.
 */
package com.galsanex.gfdagent.plugin;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.gfdagent.sdk.MDTDTools;

import org.json.JSONArray;
import org.json.JSONException;

//埋点
public class BusinessLog extends CordovaPlugin {

    private static final String PLUGIN_LOG_STEP = "logWithStep"; // 记录步骤
    private static final String PLUGIN_LOG_BLACK_BOX = "logBlackBox"; // 记录黑盒信息
    private static final String PLUGIN_LOG_APP_INFO = "logAppInfo"; // 记录应用信息

    /**
     * Yields null for a missing or non-string first argument, and that null is handed to MDTDTools
     * unchanged.
     */
    private String getParamAtIndex(JSONArray array, int index) {
        if (index < array.length()) {
            try {
                return array.getString(index);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if (PLUGIN_LOG_STEP.equals(action)) {
            String step = getParamAtIndex(args, 0);
            logWithStep(step, callbackContext);

            return true;
        } else if (PLUGIN_LOG_BLACK_BOX.equals(action)) {
            String blackBox = getParamAtIndex(args, 0);
            logBlackBox(blackBox, callbackContext);

            return true;
        } else if (PLUGIN_LOG_APP_INFO.equals(action)) {
            String applInfo = getParamAtIndex(args, 0);
            logAppInfo(applInfo, callbackContext);

            return true;
        }

        // Unrecognized actions still return true, and no callback reply is sent for them.
        return true;
    }

    private void logWithStep(String step, CallbackContext callbackContext) {
        MDTDTools.b(step);
        callbackContext.success();
    }

    private void logBlackBox(String blackBox, CallbackContext callbackContext){
        MDTDTools.c(blackBox);
        callbackContext.success();
    }

    /**
     * The reply carries no payload; the caller learns only that the call returned.
     */
    private void logAppInfo(String applInfo, CallbackContext callbackContext){
        MDTDTools.a(applInfo);
        callbackContext.success();
    }

}
