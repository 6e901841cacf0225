/*
 * Gives the page read and write access to LklPreferences through four actions. execute first takes
 * the signed-in user's mobile, which is empty when there is no user, and checks the argument count
 * for each action before dispatching. getValue and setValue handle typed values under keys
 * prefixed with that mobile, which keeps each user's values apart. get and set use the page's key
 * unchanged and handle strings only.
 */
package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.cordova.cordova.PluginResult;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveInfoPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        User user = ApplicationEx.getInstance().getSession().getUser();
        String mobile = "";
        if (user != null) {
            mobile = user.getMobile();
        }
        JSONObject error = null;
        // Required argument count: 2 for getValue, get and set, 3 for setValue, and 0 for any
        // other action, so other actions fail the check only when args is null.
        int count = 0;
        if (args == null) {
            error = new JSONObject();
            error.put("reason", "参数为空");
        } else {
            if (action.equalsIgnoreCase("getValue") || action.equalsIgnoreCase("get") || action.equalsIgnoreCase("set"))
                count = 2;
            else if (action.equalsIgnoreCase("setValue"))
                count = 3;

            if (args.length() < count) {
                error = new JSONObject();
                error.put("reason", "参数长度错误");
            }
        }

        // A failed check is sent as an ERROR result carrying a reason field, and true is returned
        // because the action was answered.
        if (error != null) {
            PluginResult result = new PluginResult(PluginResult.Status.ERROR, error);
            callbackContext.sendPluginResult(result);
            return true;
        }

        LklPreferences preferences = LklPreferences.getInstance();
        if (action.equalsIgnoreCase("getValue")) {
            return getTypedValue(mobile, args, preferences, callbackContext);
        } else if (action.equalsIgnoreCase("setValue")) {
            return saveTypedValue(mobile, args, preferences, callbackContext);
        } else if (action.equalsIgnoreCase("get")) {
            return getPreference(args, preferences, callbackContext);
        } else if (action.equalsIgnoreCase("set")) {
            return setPreference(args, preferences, callbackContext);
        }

        // Action names outside the four are handed to the base class.
        return super.execute(action, args, callbackContext);
    }

    private static boolean saveTypedValue(String mobile, JSONArray args, LklPreferences preferences, CallbackContext callbackContext) {
        // The key is mobile + "_" + name. For example, mobile m with name theme gives m_theme, and
        // with no user it is _theme.
        String key = mobile + "_" + args.optString(0);
        String type = args.optString(1);
        // The type is matched to ValueType names ignoring case. An unknown type writes nothing,
        // but success is still sent.
        if (type.equalsIgnoreCase(SaveInfoPlugin.ValueType.INT.name())) {
            preferences.putInt(key, args.optInt(2));
        } else if (type.equalsIgnoreCase(SaveInfoPlugin.ValueType.BOOLEAN.name())) {
            preferences.putBoolean(key, args.optBoolean(2));
        } else if (type.equalsIgnoreCase(SaveInfoPlugin.ValueType.FLOAT.name())) {
            // FLOAT values are read as a double and narrowed to float.
            preferences.putFloat(key, (float) args.optDouble(2));
        } else if (type.equalsIgnoreCase(SaveInfoPlugin.ValueType.LONG.name())) {
            preferences.putLong(key, args.optLong(2));
        } else if (type.equalsIgnoreCase(SaveInfoPlugin.ValueType.STRING.name())) {
            preferences.putString(key, args.optString(2));
        }

        callbackContext.success();
        return true;
    }

    private static boolean getTypedValue(String mobile, JSONArray args, LklPreferences preferences, CallbackContext callbackContext) {
        String type = args.optString(1);
        String key = mobile + "_" + args.optString(0);
        PluginResult result = null;
        if (type.equalsIgnoreCase(SaveInfoPlugin.ValueType.INT.name())) {
            result = new PluginResult(PluginResult.Status.OK, preferences.getInt(key));
        } else if (type.equalsIgnoreCase(SaveInfoPlugin.ValueType.BOOLEAN.name())) {
            result = new PluginResult(PluginResult.Status.OK, preferences.getBoolean(key));
        } else if (type.equalsIgnoreCase(SaveInfoPlugin.ValueType.FLOAT.name())) {
            result = new PluginResult(PluginResult.Status.OK, preferences.getFloat(key));
        } else if (type.equalsIgnoreCase(SaveInfoPlugin.ValueType.LONG.name())) {
            result = new PluginResult(PluginResult.Status.OK, preferences.getLong(key));
        } else if (type.equalsIgnoreCase(SaveInfoPlugin.ValueType.STRING.name())) {
            result = new PluginResult(PluginResult.Status.OK, preferences.getString(key));
        }

        // An unknown type sends no result and returns false.
        if (result == null) {
            return false;
        }

        callbackContext.sendPluginResult(result);
        return true;
    }

    private static boolean setPreference(JSONArray args, LklPreferences preferences, CallbackContext callbackContext) {
        // Uses the raw key without the mobile prefix, so the value is shared by all users.
        preferences.putString(args.optString(0), args.optString(1));
        callbackContext.success();
        return true;
    }

    private static boolean getPreference(JSONArray args, LklPreferences preferences, CallbackContext callbackContext) {
        String key = args.optString(0);
        String defValue = args.optString(1);
        // Arg 1 is returned when nothing is stored under the key.
        PluginResult result = new PluginResult(PluginResult.Status.OK, preferences.getStringOrDefault(key, defValue));
        callbackContext.sendPluginResult(result);
        return true;
    }

    /**
     * Value types of getValue/setValue (arg "type", any case).
     */
    public enum ValueType {
        INT, BOOLEAN, FLOAT, LONG, STRING
    }
}
