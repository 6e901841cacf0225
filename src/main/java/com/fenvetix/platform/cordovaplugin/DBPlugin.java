/*
 * Cordova plugin that runs SQL through DataBaseDao for the "exec" and "select" actions. Each
 * action expects args as [sql, [bind values]], with the values converted to strings before
 * binding.
 */
package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.platform.dao.DataBaseDao;

import org.json.JSONArray;
import org.json.JSONException;

public class DBPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callback) throws JSONException {
		if ("select".equals(action)) {
			return select(args, callback);
		} else if ("exec".equals(action)) {
			return exec(args, callback);
		}
		return false;
	}

	private static boolean exec(JSONArray jsonArray, CallbackContext callback)
			throws JSONException {
		String sql = jsonArray.getString(0);
		JSONArray sqlArgs = (JSONArray) jsonArray.get(1);
		String[] args = new String[sqlArgs.length()];
		for (int k = 0; k < sqlArgs.length(); k++)
			args[k] = sqlArgs.getString(k);

		// Nothing is caught here, so an exception from execSQL leaves this method without sending
		// a result; on return the string "true" is sent.
		new DataBaseDao().execSQL(sql, args);

		callback.success(Boolean.toString(true));
		return true;
	}

	private static boolean select(JSONArray jsonArray, CallbackContext callback)
			throws JSONException {
		String sql = jsonArray.getString(0);
		JSONArray sqlArgs = (JSONArray) jsonArray.get(1);
		String[] args = new String[sqlArgs.length()];
		for (int k = 0; k < sqlArgs.length(); k++)
			args[k] = sqlArgs.getString(k);

		StringBuilder message = new StringBuilder();
		try {
			// query writes its result text into message. A RuntimeException becomes an error
			// callback carrying its message, and true is still returned because the action was
			// handled.
			new DataBaseDao().query(sql, args, message);
		} catch (RuntimeException e) {
			callback.error(e.getMessage());
			return true;
		}

		callback.success(message.toString());
		return true;
	}
}
