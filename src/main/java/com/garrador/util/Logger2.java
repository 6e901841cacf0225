/*
 * Sends error logs through Log.e only when the private enabled flag is true; nothing here sets it.
 */
package com.garrador.util;

import android.util.Log;

@SuppressWarnings("unused")
public class Logger2 {
	private static boolean enabled = false;

	public static void error(String key, String msg) {
		if (enabled) {
			Log.e(key, msg);
		}
	}
}
