/*
 * Lets the web layer send and cancel HTTP requests and read the global request parameters and the
 * root URL. sendRequest turns the task and params arguments into request parameters. It stores the
 * built request in a concurrent map under the task's queueIndex and sends it with an
 * HttpPlugin$HttpCallback that answers the same JavaScript callback. cancel and onDestroy look
 * requests up in that map, and the callback calls isUnavailable before replying, so results are
 * dropped once the activity is gone.
 */
package com.fenvetix.platform.cordovaplugin;

import android.os.Build;
import android.util.Pair;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaArgs;
import com.fenvetix.foundation.cordova.cordova.CordovaInterface;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.net.RequestParams;
import com.fenvetix.foundation.util.FileUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.config.Config;
import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.net.LKLRequestParams;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPlugin extends CordovaPlugin {
	/**
	 * Keyed by the caller-supplied queueIndex; a second request with the same index replaces the
	 * first entry, so only the later one can be cancelled by index.
	 */
	private final Map<String, LKLRequest> requests;

	public HttpPlugin() {
		this.requests = new ConcurrentHashMap();
	}

	@Override
	public boolean execute(String action, CordovaArgs args, CallbackContext callback) {
		if ("request".equals(action)) {
			return this.sendRequest(args, callback);
		} else if ("cancel".equals(action)) {
			return this.cancelRequest(args);
		} else if ("getGlobalParam".equals(action)) {
			return getGlobalParam(callback);
		} else if (action.equalsIgnoreCase("getRootUrl")) {
			return getRootUrl(callback);
		}
		// Actions not listed here go to the base class.
		return super.execute(action, args, callback);
	}

	@Override
	public void onDestroy() {
		// Iterates over a copy so entries can be removed from the live map during the loop.
		Map<String, LKLRequest> oldCallbacks = new HashMap<>(requests);
		Iterator<String> iterator = oldCallbacks.keySet().iterator();

		while(iterator.hasNext()) {
			String requestTag = iterator.next();
			LKLRequest request = oldCallbacks.get(requestTag);
			if(request != null) {
				request.cancel();
				synchronized(this.requests) {
					if(this.requests.containsKey(requestTag))
						this.requests.remove(requestTag);
				}
			}
		}
	}

	private boolean sendRequest(CordovaArgs args, CallbackContext callback) {
		JSONObject task = args.optJSONObject(0);

		// The params argument may arrive as a JSON object or as JSON text; text that cannot be
		// parsed becomes an empty object instead of an error.
		JSONObject params = args.optJSONObject(1);
		LKLRequest request;

		if (params == null) {
			try{
				params = new JSONObject(args.optString(1));
			}
			catch (JSONException e){
				params = new JSONObject();
			}

		}

		RequestParams requestParams;
		try {
			requestParams = HttpPlugin.buildParams(task, params);
		} catch (IllegalArgumentException e) {
			// A file that cannot be read is reported at once through the normal failure path,
			// which sends status 1002 to the web layer, and no request is sent.
			new HttpPlugin$HttpCallback(this, task, callback).onComplete(false, null, null, e);
			return true;
		}

		// The tag comes from the task's method field, and the cache flag from addCommonParams,
		// which defaults to true.
		request = LKLRequest.create(task.optString("url")).setTag(task.optString("method")).setCache(HttpPlugin.shouldAddCommonParams(task)).setParams(requestParams).setCallback(new HttpPlugin$HttpCallback(this, task, callback));
		String index = HttpPlugin.getQueueIndex(task);
		this.requests.put(index, request);
		request.send();
		return true;
	}

	private boolean cancelRequest(CordovaArgs args) {
		String index = args.optString(0);
		LKLRequest request;
		if (StringUtil.isNotEmpty(index)) {
			// An empty or unknown index does nothing, and the action reports handled in every
			// case.
			request = this.requests.get(index);
			if (request != null) {
				request.cancel();
			}
		}

		return true;
	}

	private static boolean getRootUrl(CallbackContext callbackContext) {
		callbackContext.success(Config.getRootUrl());
		return true;
	}

	private static boolean getGlobalParam(CallbackContext callback) {
		List<Pair<String, String>> globalParams = new LKLRequestParams((byte) 0).getGlobalParams();

		// With no global params no callback is sent. A null pair is skipped, and a failure while
		// adding an entry returns false without sending any result.
		if (globalParams.size() > 0) {
			Iterator<Pair<String, String>> iterator = globalParams.iterator();
			JSONObject result = new JSONObject();

			while (iterator.hasNext()) {
				try {
					Pair<String, String> pair = iterator.next();
					if (pair != null) {
						result.put(pair.first, pair.second);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					return false;
				}
			}
			callback.success(result);
		}

		return true;
	}

	/**
	 * Each entry under the task's "files" maps a form field name to a local path. The file is read
	 * fully into memory and attached under its last path segment, so "/sdcard/a/b.jpg" is sent as
	 * "b.jpg". Any read failure becomes an IllegalArgumentException for sendRequest to report, and
	 * ordinary params are then copied key by key.
	 */
	private static RequestParams buildParams(JSONObject task, JSONObject params) {
		RequestParams requestParams = new RequestParams();
		JSONObject files = task.optJSONObject("files");
		if (files != null) {
			try {
				Iterator<String> filesIterator = files.keys();

				while (filesIterator.hasNext()) {
					String fileName = filesIterator.next();
					String path = files.optString(fileName);
					File file = new File(path);
					byte[] base64 = FileUtil.readBytes(file);
					requestParams.putFile(fileName,
							new ByteArrayInputStream(base64),
							path.substring(path.lastIndexOf("/") + 1));
				}
			} catch (Exception e) {
				throw new IllegalArgumentException(e);
			}
		}

		if (params == null) {
			return requestParams;
		}

		Iterator<String> keys = params.keys();

		while (keys.hasNext()) {
			String key = keys.next();
			Object value = params.opt(key);
			requestParams.put(key, value);
		}
		return requestParams;
	}

	static String getQueueIndex(JSONObject task) {
		return task.optString("queueIndex");
	}

	private static boolean shouldAddCommonParams(JSONObject task) {
		return task.optBoolean("addCommonParams", true);
	}

	static boolean shouldAutoToast(JSONObject task) {
		return task.optBoolean("autoToast", false);
	}

	final boolean isUnavailable() {
		CordovaInterface cordova = this.cordova;
		if(cordova == null) {
			return true;
		}

		// Activity.isDestroyed exists only from API 17, so older devices check only for a missing
		// activity.
		if (Build.VERSION.SDK_INT < 17) {
			if (cordova.getActivity() == null) {
				return true;
			}
		} else if (cordova.getActivity() == null || cordova.getActivity().isDestroyed()) {
			return true;
		}

		return false;
	}
}
