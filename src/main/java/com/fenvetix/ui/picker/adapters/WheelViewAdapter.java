package com.fenvetix.ui.picker.adapters;

/**
 * Items of a WheelView, given as texts.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
