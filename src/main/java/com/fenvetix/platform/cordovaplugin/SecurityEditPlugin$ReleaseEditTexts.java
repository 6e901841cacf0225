package com.fenvetix.platform.cordovaplugin;

import android.view.ViewGroup;

import com.fenvetix.platform.common.securitykeyboard.SecurityEditText;

import java.util.Set;

/**
 * Detaches each stored field from its parent, if attached, and releases it. It must run on the UI
 * thread.
 */
class SecurityEditPlugin$ReleaseEditTexts implements Runnable {
	final SecurityEditPlugin plugin;
	final Set keys;

	SecurityEditPlugin$ReleaseEditTexts(SecurityEditPlugin plugin, Set keys){
		this.plugin = plugin;
		this.keys = keys;
	}

	@Override
	public void run() {
		for (String key : (Set<String>) keys) {
			SecurityEditText editText = (SecurityEditText) plugin.editTexts.get(key);
			if (editText.getParent() != null) {
				((ViewGroup) editText.getParent()).removeView(editText);
			}
			editText.release();
		}
	}
}
