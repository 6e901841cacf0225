/*
 * Where show places the popup relative to its anchor view: above it, below it, or to either side.
 */
package com.fenvetix.cloudbox.common;

public enum SelectPopupWindow$Position
{
    TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT, LEFT, RIGHT;

    private SelectPopupWindow$Position()
    {
    }
}
