/*
 * Creates an alert dialog whose middle row can be replaced with a caller-supplied view. Without
 * one, it falls back to the standard message row.
 */
package com.fenvetix.ui.dialog;

import android.view.View;

public class ImageDialog extends AlertDialog {

    @Override
    final View createMiddleView() {
        if (customView == null)
            return super.createMiddleView();
        return customView;
    }
    private View customView;

    public final void setCustomView(View v) {
        customView = v;
        createMiddleView();
    }
}
