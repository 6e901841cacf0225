/*
 * Called by detectFrame when an in-box face scores 80 or lower.
 */
package com.dravelin.garrador;

public interface FaceChangeListener {
	public abstract void onFaceChange();
}
