/*
 * Handles tab-bar requests from JavaScript by restarting the home activity through
 * GFDAgent.startHomeActivity with a tab index. "select" passes only the index. "selectAndPush"
 * also passes a title and either a destination class or a URL taken from a JSON option object.
 * Argument errors in execute surface as JSONException.
 */
package com.galsanex.gfdagent.plugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.treefinancetools.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *   选择tab插件
 */
public class TabBarPlugin extends CordovaPlugin {


    /**
     * Action names compared against the action string passed to execute.
     */
    final String SELECT_ACTION ="select";
    final String POP_ACTION = "pop";
    final String SELECTANDPUSH_ACTION ="selectAndPush";


    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param args            The exec() arguments.
     * @param callbackContext The callback context used when calling back into JavaScript.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (SELECT_ACTION.equals(action)) {
            // getInt throws JSONException when the argument is missing or not numeric, and execute
            // passes it on to Cordova.
            int index = args.getInt(0);
            select(index,callbackContext);
            return true;
        }else if (SELECTANDPUSH_ACTION.equals(action)) {
            int index = args.getInt(0);
            // The second argument must be a JSON object holding type, destinationClass, title and
            // url.
            JSONObject optionObject = args.getJSONObject(1);
            selectAndPush(index,optionObject,callbackContext);
            return true;
        }else if (POP_ACTION.equals(action)) {
            int level = args.getInt(0);
            int index = args.getInt(1);
            pop(level,index,callbackContext);
            return true;
        }
        return false;
    }

    private void pop(int level,  int index,CallbackContext callbackContext) {



    }

    private void popTo(int level, CallbackContext callbackContext) {
        Activity activity = cordova.getActivity();
        Intent i = new Intent();
        i.putExtra("popCount", level - 1);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
        callbackContext.success();
    }
    private void select(int index, CallbackContext callbackContext) {
        // Only the tab index is given; title, destination class and URL are null.
        GFDAgent.getInstance().startHomeActivity(cordova.getActivity(),null,null,null,index, 6);
        // Success is sent right after the request, without waiting for the home activity.
        callbackContext.success();
    }

    /**
     * 选择tab并push到其他页面
     * @param index
     * @param optionObject
     * @param callbackContext
     */
    private void selectAndPush(int index, JSONObject optionObject, CallbackContext callbackContext) {
        // optString returns an empty string rather than null for a missing key, so a missing type
        // matches neither branch.
        String type = optionObject.optString("type");
        if ("class".equals(type)) {
            String destinationClass = optionObject.optString("destinationClass");
            String title = optionObject.optString("title");
            // A destination that fails StringUtils.isNotTrimBlank is reported as an error instead
            // of being started.
            if (StringUtils.isNotTrimBlank(destinationClass)) {
                // In class mode the URL slot is null.
                GFDAgent.getInstance().startHomeActivity(cordova.getActivity(),title, destinationClass, null, index, 6);
                callbackContext.success();
            } else {
                callbackContext.error("class not find exception");
            }

        }else if ("url".equals(type)){

            String destinationClass = optionObject.optString("destinationClass");
            String title = optionObject.optString("title");
            String urlParam = optionObject.optString("url");

            String className;
            // An empty destination falls back to the common Cordova activity, the same default
            // PageController.pushUrl uses.
            if (TextUtils.isEmpty(destinationClass)) {
                className = "com.galsanex.gfdagent.sdk.activity.GFDCordovaCommonActivity";
            }else{
                className = destinationClass;
            }
            // The URL is passed in third position next to the chosen class name.
            GFDAgent.getInstance().startHomeActivity(cordova.getActivity(),title, className, urlParam, index, 6);
            callbackContext.success();

        }
    }
}
