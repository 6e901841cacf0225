/*
 * Runs one animation step for ExtendableLayout. While extending, it adds speed to the offset on
 * the chosen axis, clamps the offset at the cached full size and marks the layout extended. While
 * hiding, it subtracts speed, clamps at 0 and marks the layout hidden. Each step requests layout
 * so onMeasure reports the new size, and the runnable reposts itself every 10 ms while still
 * moving.
 */
package com.fenvetix.ui.component;

class ExtendableLayoutAnimation implements Runnable {
	final ExtendableLayout layout;
	
	ExtendableLayoutAnimation(ExtendableLayout elayout) {
		layout = elayout;
	}
	
	/**
	 * Example with width 95 and speed 10: an offset of 90 becomes 100, which is at least 95, so it
	 * is clamped to 95 and the state becomes extended.
	 */
	@Override
	public void run() {
		if (layout.state == ExtendableLayout.STATE_EXTENDING) {
			if (layout.orientation == ExtendableLayout.HORIZONTAL) {
				layout.offsetX += layout.speed;
				if (layout.offsetX >= layout.width) {
					layout.offsetX = layout.width;
					layout.state = ExtendableLayout.STATE_EXTENDED;
				}
			} else {
				layout.offsetY += layout.speed;
				if (layout.offsetY >= layout.height) {
					layout.offsetY = layout.height;
					layout.state = ExtendableLayout.STATE_EXTENDED;
				}
			}
			layout.requestLayout();
		} else if (layout.state == ExtendableLayout.STATE_HIDDING) {
			if (layout.orientation == ExtendableLayout.HORIZONTAL) {
				layout.offsetX -= layout.speed;
				if (layout.offsetX <= 0) {
					layout.offsetX = 0;
					layout.state = ExtendableLayout.STATE_HIDDEN;
				}
			} else {
				layout.offsetY -= layout.speed;
				if (layout.offsetY <= 0) {
					layout.offsetY = 0;
					layout.state = ExtendableLayout.STATE_HIDDEN;
				}
			}
			layout.requestLayout();
		}
		// The check comes after the update, so the tick that reaches a settled state does not
		// reschedule itself.
		if (layout.state == ExtendableLayout.STATE_EXTENDING || layout.state == ExtendableLayout.STATE_HIDDING) {
			layout.handler.postDelayed(this, 10);
		}
	}
}
