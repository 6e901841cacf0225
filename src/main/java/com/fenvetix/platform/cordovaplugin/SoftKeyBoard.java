/*
 * A Cordova plugin that opens or closes the system soft keyboard for the web view. It reports
 * whether the keyboard appears open by comparing the root view height with the web view height.
 */
package com.fenvetix.platform.cordovaplugin;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;

import org.json.JSONArray;

/**
 *  手动打开、关闭键盘并查询键盘状态
 */
public class SoftKeyBoard extends CordovaPlugin {
	private void showSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) cordova
				.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		// The keyboard is requested twice, first with SHOW_IMPLICIT and then with no flags.
		imm.showSoftInput(webView, InputMethodManager.SHOW_IMPLICIT);
		imm.showSoftInput(this.webView, 0);
	}

	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) cordova
				.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(this.webView.getWindowToken(), 0);
	}

	// 根视图比 webView 高出 100 像素以上时视为键盘已显示
	private boolean isKeyboardShowing() {
		// For example, a root of 1920 px and a web view of 1200 px differ by 720, which counts as
		// showing.
		return 100 <
	    (this.webView.getRootView().getHeight() - this.webView.getHeight());
	}

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) {
		if (action.equals("show")) {
			this.showSoftKeyboard();
			callbackContext.success("done");
	    return true;
		} else if (action.equals("hide")) {
			this.hideSoftKeyboard();
			callbackContext.success();
	    return true;
	  } else if (action.equals("isShowing")) {
	  	// The result is sent as the string "true" or "false", not as a boolean.
	  	callbackContext.success(Boolean.toString(this.isKeyboardShowing()));
	    return true;
	  }
		// Unknown actions return false without calling the callback.
		return false;
	}

}
