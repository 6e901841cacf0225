/*
 * Callback for SelectPopupWindow: onItemClick gets the zero-based index of the tapped row, and
 * onDismiss follows the popup closing.
 */
package com.fenvetix.cloudbox.common;

public interface SelectPopupWindow$OnItemClickListener
{
    public abstract void onItemClick(int paramInt);
    void onDismiss();
}
