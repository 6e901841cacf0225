/*
 * Posted to the UI thread to take down the plugin's secure fields: for each given key it looks up
 * the field in the plugin map, detaches it from its parent view if attached, and releases it.
 */
package com.fenvetix.platform.cordovaplugin;

import android.view.ViewGroup;

import com.fenvetix.platform.common.securitykeyboard.SecurityEditText;

import java.util.Set;

class SecurityEditPlugin$ReleaseEditTexts implements Runnable {
	final SecurityEditPlugin plugin;
	final Set<String> keys;

	SecurityEditPlugin$ReleaseEditTexts(SecurityEditPlugin plugin, Set<String> keys){
		this.plugin = plugin;
		this.keys = keys;
	}

	@Override
	public void run() {
		for (String key : keys) {
			// The field is fetched from the plugin map when this runs, not when the runnable is
			// built, so the map still has to hold each key at that time.
			SecurityEditText editText = plugin.editTexts.get(key);
			if (editText.getParent() != null) {
				((ViewGroup) editText.getParent()).removeView(editText);
			}
			editText.release();
		}
	}
}
