package com.fenvetix.ui.picker;

/**
 * Told the new current item whenever a wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int newIndex);
}
