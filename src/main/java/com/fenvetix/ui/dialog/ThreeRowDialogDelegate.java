package com.fenvetix.ui.dialog;

/**
 * Delegate of a ThreeRowDialog: key events as in BaseDialogDelegate, plus a call once the dialog
 * has been dismissed.
 */
public class ThreeRowDialogDelegate extends BaseDialog.BaseDialogDelegate {

    public void onDismiss() {
    }
}
