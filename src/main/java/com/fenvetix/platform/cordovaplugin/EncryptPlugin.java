/*
 * Cordova plugin exposing hashing and encryption helpers: MD5 of one string or of each string in
 * an array, plus password and PIN encryption through CommonEncrypt. execute switches on the action
 * name and hands any other action to the base class.
 */
package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaArgs;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.encryption.Digest;
import com.fenvetix.platform.common.CommonEncrypt;

import org.json.JSONArray;
import org.json.JSONObject;

public class EncryptPlugin extends CordovaPlugin {
	/**
	 * These must stay final with constant initializers, because the switch in execute uses them as
	 * case labels.
	 */
	private final String md5EncryptAction = "md5Encrypt";
	private final String md5EncryptArrAction = "md5EncryptArr";

	@Override
	public boolean execute(String action, CordovaArgs args, CallbackContext callback) {
		switch (action) {
			case md5EncryptAction:
				return md5Digest(args, callback);
			case md5EncryptArrAction:
				return md5DigestArray(args, callback);
			case "pwdEncrypt":
				return pwdEncrypt(args, callback);
			case "pinEncrypt":
				return pinEncrypt(args, callback);
			default:
				return super.execute(action, args, callback);
		}
	}

	private static boolean md5Digest(CordovaArgs args, CallbackContext callback) {
		if (args != null) {
			try {
				String data = args.optString(0);
				String md5Data = Digest.md5(data);
				callback.success(md5Data);
				return true;
			} catch (Exception e) {
				callback.error(e.getMessage());
				return false;
			}
		}
		return false;
	}

	private static boolean md5DigestArray(CordovaArgs args, CallbackContext callback) {
		if (args != null) {
			try {
				JSONArray jsonArray = args.optJSONArray(0);
				if (jsonArray != null) {
					JSONArray result = new JSONArray();
					// Each input index i maps to the digest at the same index, e.g. ["a","b"]
					// yields two hashes in order; if argument 0 is not an array, no callback is
					// sent but true is returned.
					for (int i = 0, m = jsonArray.length(); i < m; i++) {
						String data = jsonArray.optString(i);
						result.put(i, Digest.md5(data));
					}

					callback.success(result);
				}

				return true;
			} catch (Exception e) {
				callback.error(e.getMessage());
				return false;
			}
		}

		return false;
	}

	private static boolean pwdEncrypt(CordovaArgs args, CallbackContext callback) {
		if (args != null) {
			// Expects argument 0 as an object with a pwd field; only a null args takes the error
			// path.
			JSONObject json = args.optJSONObject(0);
			String pwd = json.optString("pwd");
			String encryptPwd = CommonEncrypt.encryptWithLoginKey(pwd);
			callback.success(encryptPwd);
		} else {
			callback.error("");
		}
		return true;
	}

	private static boolean pinEncrypt(CordovaArgs args, CallbackContext callback) {
		if (args != null) {
			// Expects argument 0 as an array whose first element is an object with original and
			// termId; encryptPassword takes termId first.
			JSONArray ser = args.optJSONArray(0);
			JSONObject jsonObject = ser.optJSONObject(0);
			String pin = jsonObject.optString("original");
			String termId = jsonObject.optString("termId");
			String encryptPin = CommonEncrypt.encryptPassword(termId, pin);
			callback.success(encryptPin);
		} else {
			callback.error("");
		}
		return true;
	}
}
