/*
 * Called when in-box frames scoring above 80, unbroken by a low score or face loss, reach the pool
 * size.
 */
package com.dravelin.garrador;

public interface TimeoutListener {
	public abstract void onTimeout();
}
