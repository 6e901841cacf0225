/*
 * Called by detectFrame for each in-box frame scoring above 80.
 */
package com.dravelin.garrador;

public interface StillListener {
	/**
	 * 人脸在框内且评分高于阈值
	 */
	void onStill();
}
