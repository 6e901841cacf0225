/*
 * Runs when the popup built by SelectPopupWindow closes: it puts the host activity window back to
 * full opacity, undoing the 0.7 alpha set in show, then passes the event on to the owner's
 * listener if one is set.
 */
package com.fenvetix.cloudbox.common;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class SelectPopupWindow$DismissListener
        implements PopupWindow.OnDismissListener
{
    final SelectPopupWindow owner;

    SelectPopupWindow$DismissListener(SelectPopupWindow owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDismiss()
    {
        WindowManager.LayoutParams layoutParams = ((Activity)this.owner.context).getWindow().getAttributes();
        layoutParams.alpha = 1.0F;
        ((Activity)this.owner.context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)this.owner.context).getWindow().setAttributes(layoutParams);
        if (this.owner.listener != null)
            this.owner.listener.onDismiss();
    }
}
