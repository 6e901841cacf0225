/*
 * Called by detectFrame when no face is found or it leaves the guide box.
 */
package com.dravelin.garrador;

public interface FaceOutListener {
	/**
	 *  人脸不在人像框内
	 */
	void onFaceOut();
}
