/*
 * Cordova plugin that routes four script actions to statistics, error reporting, logging and an
 * environment check. execute stores the host activity, then dispatches on the action string;
 * unknown actions return false. trackEvent and reportErrorEvent read positional string arguments.
 * The error report is posted to the main handler and runs later, while its callback succeeds
 * immediately. writeLog and isDebug answer synchronously.
 */
package com.fenvetix.platform.cordovaplugin;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.DebugConfig;
import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.EventTraceManager;
import com.fenvetix.platform.config.Config;
import com.fenvetix.platform.statistic.StatisticManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计插件
 */
public class AnalyticsPlugin extends CordovaPlugin {

    /**
     * Overwritten by every execute call; the cast throws ClassCastException if the host activity
     * is not a FragmentActivity.
     */
    Context activity;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        activity = (FragmentActivity) cordova.getActivity();

        if ("event".equals(action)) {
            return trackEvent(args, callbackContext);
        } else if ("errorEvent".equals(action)) {
            return reportErrorEvent(args, callbackContext);
        } else if ("log".equals(action)) {
            return writeLog(args, callbackContext);
        } else if ("isDebug".equals(action)) {
            return checkDebugMode(callbackContext);
        } else {
            // Returning false tells Cordova the action is not handled.
            return false;
        }
    }

    /**
     * 上报错误日志
     */
    private boolean reportErrorEvent(final JSONArray args, CallbackContext callbackContext) {
        // Success only means the runnable was posted, not that the report was sent; the catch
        // covers failures in posting.
        try {
            ApplicationEx.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Positions are level, module, code and message; optString yields "" for
                    // missing entries.
                    String level = args.optString(0);
                    String module = args.optString(1);
                    String code = args.optString(2);
                    String msg = args.optString(3);
                    // The timestamp is taken when the runnable executes on the main thread, not
                    // when the script called.
                    JSONObject jsonObject = EventTraceManager.getInstance().createEvent(code, msg, module, System.currentTimeMillis(), level);

                    JSONArray jsonEvents = new JSONArray();
                    jsonEvents.put(jsonObject);
                    EventTraceManager.getInstance().report(jsonEvents);
                }
            });

            callbackContext.success();
        } catch (Exception e) {
            e.toString();

            LogUtil.logEmpty();

            callbackContext.error("");
        }

        return true;
    }

    /**
     * 上报统计事件
     */
    private static boolean trackEvent(JSONArray args, CallbackContext callbackContext) {
        // The argument order is category, action, label, value.
        String category = args.optString(0);
        String action = args.optString(1);
        String label = args.optString(2);
        String value = args.optString(3);

        User user = ApplicationEx.getInstance().getSession().getUser();
        // When no user is in the session, the event is tracked with an empty mobile.
        String mobile = user != null ? user.getMobile() : "";

        StatisticManager.getInstance().trackEvent(category, action, value, mobile);

        callbackContext.success();
        return true;
    }

    /**
     * 输出日志
     */
    private static boolean writeLog(JSONArray args, CallbackContext callbackContext) {
        String msg = args.optString(0);

        LogUtil.logEmpty();
        LogUtil.logEmpty();
        LogUtil.logEmpty();
        LogUtil.logEmpty();
        LogUtil.logEmpty();
        callbackContext.success();

        return true;
    }

    /**
     * 当前是否是测试环境
     */
    private static boolean checkDebugMode(CallbackContext callbackContext) {
        boolean isDebug = DebugConfig.DEBUG || !Config.getBaseUrl().startsWith("https://ips.");

        callbackContext.success(isDebug ? "1" : "0");

        return true;
    }
}
