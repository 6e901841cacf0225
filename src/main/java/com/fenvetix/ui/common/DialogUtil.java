package com.fenvetix.ui.common;

import com.fenvetix.ui.dialog.AlertDialog;
import com.fenvetix.ui.dialog.BaseDialog;
import com.fenvetix.ui.dialog.ImageDialog;
import com.fenvetix.ui.dialog.ProgressDialog;

/**
 * Factory for the common dialogs. Nothing is shown here; callers show the returned dialog.
 */
public class DialogUtil {

    /**
     * Two buttons, reported to the delegate as index 0 (first) and 1 (second).
     */
    public static AlertDialog createAlertDialog(String title, String message, String firstButton, String secondButton, AlertDialog.AlertDialogDelegate delegate) {
        AlertDialog dialog = new AlertDialog();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButtonTexts(firstButton, secondButton);
        dialog.setDelegate(delegate);
        return dialog;
    }

    /**
     * One button; the middle row is whatever view the caller passes to setCustomView.
     */
    public static ImageDialog createImageDialog(String title, String buttonText, AlertDialog.AlertDialogDelegate delegate) {
        ImageDialog dialog = new ImageDialog();
        dialog.setTitle(title);
        dialog.setButtonTexts(buttonText);
        dialog.setDelegate(delegate);
        return dialog;
    }

    public static BaseDialog createProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog();
        dialog.setMessage(message);
        return dialog;
    }
}
