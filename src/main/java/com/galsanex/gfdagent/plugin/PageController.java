/*
 * Bridges page-navigation requests from JavaScript to Android activities: execute dispatches on
 * the action name, and "push" either opens an activity by class name or loads a URL in a Cordova
 * activity. Every pushed activity is started for a result with one request code. The push callback
 * is kept in mCallbackContext so onActivityResult can report how the child activity ended. pop,
 * exit and popTo all finish the current activity and hand back a popCount extra. logout opens the
 * login screen through GFDAgent.
 */
package com.galsanex.gfdagent.plugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galsanex.cordova.CallbackContext;
import com.galsanex.cordova.CordovaPlugin;
import com.galsanex.cordova.PluginResult;
import com.galsanex.gfdagent.sdk.GFDAgent;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 页面管理类
 */
public class PageController extends CordovaPlugin {

    /**
     * Action names compared against the action string that JavaScript passes to execute.
     */
    private static final String PLUGIN_PUSH = "push";
    private static final String PLUGIN_POP = "pop";
    private static final String PLUGIN_LOGOUT = "logout";
    private static final String PLUGIN_EXIT = "exit";
    private static final String PLUGIN_POPTO = "popTo";

    /**
     * Request code sent with each activity started by pushUrl and pushNative.
     */
    public static final int REQUEST_CODE_CORDOVA_ACTIVITY = 11;

    /**
     * Callback of the latest push, which onActivityResult answers; each push overwrites it, so
     * only the newest caller gets the child's result, and onDestroy clears it.
     */
    CallbackContext mCallbackContext;

    /**
     * 解析参数
     * @param args
     * @param index
     * @return
     */
    private String getParamAtIndex(JSONArray args, int index) {
        // Gives null when index is past the end of args or the element cannot be read as a string;
        // the JSONException is printed, not rethrown. Example: for args ["class","Foo"], index 2
        // gives null.
        String param = null;
        if (index < args.length()) {
            try {
                param = args.getString(index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return param;
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) {
        // args[0] picks the push mode. "class" reads [1] as class name and [2] as title; "url"
        // reads [1] as URL, [2] as title and [3] as an optional activity class. Any other mode
        // does nothing but still returns true.
        if (PLUGIN_PUSH.equals(action)) {
            String typeParam = getParamAtIndex(args, 0);
            if ("class".equals(typeParam)) {
                String packageNameParam = getParamAtIndex(args, 1);
                String titleParam = getParamAtIndex(args, 2);
                pushNative(packageNameParam, titleParam, callbackContext);
            }else if ("url".equals(typeParam)){
                String urlParam = getParamAtIndex(args, 1);
                String titleParam = getParamAtIndex(args, 2);
                String packageNameParam = getParamAtIndex(args, 3);
                pushUrl(urlParam, titleParam, packageNameParam,callbackContext);
            }
            return true;
        } else if (PLUGIN_EXIT.equals(action)) {
            exit(callbackContext);
        } else if (PLUGIN_POP.equals(action)) {
            pop(callbackContext);
        } else if (PLUGIN_POPTO.equals(action)) {
            String countStr = getParamAtIndex(args, 0);
            // The count arrives as a string at position 0 and is parsed as a decimal integer.
            int count = Integer.parseInt(countStr == null ? "":countStr);
            popTo(count, callbackContext);
        } else if (PLUGIN_LOGOUT.equals(action)) {
            // success is sent as soon as the login activity is requested, without waiting on it.
            logout();
            callbackContext.success();
        } else {
            // Returning false tells Cordova the action is not handled by this plugin.
            return false;
        }
        return true;
    }


    /**
     * 跳转到登录页
     */
    private void logout() {
        GFDAgent.getInstance().startLoginActivity(cordova.getActivity());
    }

    /**
     * 通过URL跳转
     * @param urlParam
     * @param titleParam
     * @param className
     * @param callbackContext
     */
    private void pushUrl(final String urlParam, final String titleParam, final String className, final CallbackContext callbackContext) {
        // Stored before the background task runs, so a result from the new activity can reach this
        // callback.
        mCallbackContext = callbackContext;
        // Class lookup and the activity start run on Cordova's thread pool rather than the calling
        // thread.
        cordova.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = cordova.getActivity();
                    Class<?> cls;
                    // A null or empty class name falls back to the common Cordova activity;
                    // otherwise the class is loaded by its fully qualified name.
                    if (TextUtils.isEmpty(className)) {
                        cls = Class.forName("com.galsanex.gfdagent.sdk.activity.GFDCordovaCommonActivity");
                    } else {
                        cls = Class.forName(className);
                    }
                    Intent intent = new Intent(activity, cls);
                    // URL and title reach the new activity as intent extras under these keys.
                    intent.putExtra("cordova_load_url", urlParam);
                    intent.putExtra("cordova_title", titleParam);
                    cordova.startActivityForResult(PageController.this, intent, REQUEST_CODE_CORDOVA_ACTIVITY);
                    // Success is sent right after the start, before the activity returns;
                    // onActivityResult may answer the same callback again later.
                    callbackContext.success();
                } catch (Exception e) {
                    // Any exception, not only a failed class lookup, yields this same message.
                    callbackContext.error("class not find exception");
                }
            }
        });

    }

    /**
     * 通过类名跳转
     * @param className
     * @param titleParam
     * @param callbackContext
     */
    private void pushNative(String className, String titleParam, final CallbackContext callbackContext) {
        if (!TextUtils.isEmpty(className)) {
            try {
                Activity activity = cordova.getActivity();

                // setClassName does not load the class, so a bad name only fails when the activity
                // is started, which is caught below.
                Intent intent = new Intent();
                intent.setClassName(activity, className);
                intent.putExtra("cordova_title", titleParam);
                cordova.startActivityForResult(this, intent, REQUEST_CODE_CORDOVA_ACTIVITY);

                // Unlike pushUrl, the callback is stored only after the start has succeeded.
                mCallbackContext = callbackContext;
                // NO_RESULT with keepCallback leaves the JavaScript callback open, so
                // onActivityResult can later finish it with success or error.
                PluginResult pr = new PluginResult(PluginResult.Status.NO_RESULT);
                pr.setKeepCallback(true);
                callbackContext.sendPluginResult(pr);
            } catch (Exception e) {
                callbackContext.error("class not find exception");
            }
        }

    }

    /**
     * pop 到上级页面，回到webview
     * @param callbackContext
     */
    private void pop(final CallbackContext callbackContext) {
        // A plain pop is popTo(1), which sends popCount 0.
        popTo(1, callbackContext);
    }

    private void exit(final CallbackContext callbackContext) {
        // exit behaves exactly like pop.
        pop(callbackContext);
    }

    /**
     * web pop 层级
     * @param level
     */
    private void popTo(int level, final CallbackContext callbackContext) {
            Activity activity = cordova.getActivity();
            Intent i = new Intent();
            // Sends level minus one to the activity receiving this result; for example, popTo(3)
            // finishes this activity with popCount 2.
            i.putExtra("popCount", level - 1);
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
            callbackContext.success();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCallbackContext = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only runs when a push stored a callback, and requestCode is not checked. Result codes
        // other than OK and CANCELED send nothing.
        if (null != mCallbackContext) {
            if (resultCode == Activity.RESULT_OK) {
                mCallbackContext.success();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                mCallbackContext.error(1);
            }
        }

    }

}
