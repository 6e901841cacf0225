/*
 * Cordova plugin answering two checks: whether camera permission is granted, requesting it when it
 * is not, and whether the activity window's requested soft-input state is visible. Both checks
 * return true so the call counts as handled, and results go back through the supplied callback.
 */
package com.fenvetix.platform.cordovaplugin;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.ui.permisson.PermissionsUtil;

import org.json.JSONArray;

public class CheckPlugin extends CordovaPlugin {
	private CallbackContext cb;
	Activity activity;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
		cb = callbackContext;
		activity = cordova.getActivity();
		if (action.equals("checkPermissionsCamera")) {
			return checkCameraPermission(callbackContext);
		} else if (action.equals("checkVirtualKeyboard")) {
			return checkVirtualKeyboard(callbackContext);
		}
		return false;
	}

	private boolean checkVirtualKeyboard(CallbackContext callbackContext) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// The mask keeps only the state bits of softInputMode, which reflect the window's
		// requested keyboard state rather than whether a keyboard is actually on screen; visible
		// maps to 0, anything else to 1.
		int softInputMode = params.softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
		if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
			callbackContext.success(0);
		} else {
			callbackContext.success(1);
		}
		return true;
	}

	private boolean checkCameraPermission(CallbackContext callbackContext) {
		int permissionState = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
		// When permission is missing, the outcome is left to the listener, which holds the
		// callback context; no result is sent from here.
		if (permissionState != PackageManager.PERMISSION_GRANTED) {
			//申请相机权限
			PermissionsUtil.requestPermissions(activity, new CheckPlugin$CameraPermissionListener(this, callbackContext),
					new String[]{Manifest.permission.CAMERA});
		} else {
			callbackContext.success();
		}
		return true;
	}
}
