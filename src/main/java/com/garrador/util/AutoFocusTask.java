/*
 * One-shot runnable that requests autofocus on CameraHelper's shared camera, provided the camera
 * is open, a callback exists and focus is unlocked.
 */
package com.garrador.util;

import android.hardware.Camera.AutoFocusCallback;

class AutoFocusTask implements Runnable {

	private final AutoFocusCallback callback;

	AutoFocusTask(AutoFocusCallback focusCallback) {
		this.callback = focusCallback;
	}

	@Override
	public void run() {
		if (CameraHelper.camera != null && callback != null && !CameraHelper.isFocusLocked()) {
			CameraHelper.camera.autoFocus(callback);
		}
	}
}
