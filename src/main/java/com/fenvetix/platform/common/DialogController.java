/*
 * Process-wide holder for image dialogs and per-activity progress dialogs. The image methods
 * inflate plat_image_dialog and decode the image only to measure it. A tall image goes into a
 * scroll view and a short one into a fixed view, and the title, text and optional input field are
 * filled in. The result is shown through showViewDialog, then showImageDialog, gated by
 * canShowDialog. Progress dialogs are kept in a WeakHashMap keyed by activity, so showTextDialog
 * can replace one and dismissDialog can find it.
 */
package com.fenvetix.platform.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.foundation.util.DimenUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.R;
import com.fenvetix.ui.common.DialogUtil;
import com.fenvetix.ui.dialog.AlertDialog.AlertDialogDelegate;
import com.fenvetix.ui.dialog.BaseDialog;
import com.fenvetix.ui.dialog.ImageDialog;

import java.util.Map;
import java.util.WeakHashMap;

public class DialogController {
    private static DialogController instance;
    /**
     * The weak keys let an activity be collected without an explicit removal. Each activity has at
     * most one tracked progress dialog.
     */
    private Map<Activity, BaseDialog> dialogs = new WeakHashMap<Activity, BaseDialog>();
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * The last activity passed to canShowDialog. It is recorded even when showing is refused.
     */
    private Activity activity;
    /**
     * When true, canShowDialog refuses every dialog.
     */
    private boolean dialogDisabled = false;
    /**
     * The last image dialog shown. It is not in dialogs, so dismissDialog never closes it.
     */
    private BaseDialog currentDialog;

    private DialogController() {
    }

    /**
     * Created lazily on the first call, with no locking.
     */
    public static DialogController getInstance() {
        if (null == instance) {
            instance = new DialogController();
        }
        return instance;
    }

    public final void showImageResDialog(final FragmentActivity activity,
                                         String title, String content, int imgeRes, String btnDesc,
                                         String flag, AlertDialogDelegate onClickListener) {
        final LinearLayout imageDialog = (LinearLayout) View.inflate(activity, R.layout.plat_image_dialog, null);
        // Decoded only to read its height.
        final Bitmap decodeResource;
        try {
            decodeResource = BitmapFactory
                    .decodeResource(activity.getResources(), imgeRes);
        } catch (Exception e) {
            e.getMessage();
            LogUtil.logEmpty();
            return;
        }
        if (decodeResource == null) {
            return;
        }

        int height = decodeResource.getHeight();
        // The threshold is 270 dp converted to pixels, so at density 2.0 images taller than 540 px
        // go into the scroll view.
        if (height > DimenUtil.dip2px(activity, 270.0F)) {
            imageDialog.findViewById(R.id.image_dialog_scroolview).setVisibility(
                    View.VISIBLE);
            imageDialog.findViewById(R.id.id_image).setVisibility(View.GONE);
            // The view uses the resource id, not the decoded bitmap.
            imageDialog.findViewById(R.id.id_scroll_image)
                    .setBackgroundResource(imgeRes);
        } else {
            imageDialog.findViewById(R.id.image_dialog_scroolview).setVisibility(View.GONE);
            imageDialog.findViewById(R.id.id_image).setVisibility(View.VISIBLE);
            imageDialog.findViewById(R.id.id_image).setBackgroundResource(
                    imgeRes);
        }
        // The bitmap can be recycled because only its height was needed. The title and content set
        // next must be non-null, and the literal string "null" is shown as empty text.
        decodeResource.recycle();
        ((TextView) imageDialog.findViewById(R.id.txt_title)).setText(title
                .equals("null") ? "" : title);
        ((TextView) imageDialog.findViewById(R.id.txt_bottom))
                .setText(content.equals("null") ? "" : content);
        EditText editText = ((EditText) imageDialog
                .findViewById(R.id.edit_bottom));
        // Only the flag "1" shows the input field. Any other value hides it, and a null flag
        // throws.
        if (flag.equals("1")) {
            editText.setVisibility(View.VISIBLE);
        } else {
            editText.setVisibility(View.GONE);
        }

        showViewDialog(activity, imageDialog, btnDesc, onClickListener);
    }

    public final void showImageFileDialog(final FragmentActivity activity,
                                          String title, String content, String imgeFile, String btnDesc,
                                          String flag, AlertDialogDelegate onClickListener) {
        final LinearLayout imageDialog = (LinearLayout) View.inflate(activity, R.layout.plat_image_dialog, null);
        final Bitmap decodeResource;
        try {
            // decodeFile returns null, rather than throwing, for a missing or undecodable file.
            decodeResource = BitmapFactory.decodeFile(imgeFile);
        } catch (Exception e) {
            e.getMessage();
            LogUtil.logEmpty();
            return;
        }
        // 文件不存在或无法解码时不显示
        if (decodeResource == null) {
            return;
        }

        // Here the decoded bitmap itself is displayed, so it is not recycled.
        int height = decodeResource.getHeight();
        if (height > DimenUtil.dip2px(activity, 270.0F)) {
            imageDialog.findViewById(R.id.image_dialog_scroolview).setVisibility(
                    View.VISIBLE);
            imageDialog.findViewById(R.id.id_image).setVisibility(View.GONE);
            ((ImageView) imageDialog.findViewById(R.id.id_scroll_image))
                    .setImageBitmap(decodeResource);
        } else {
            imageDialog.findViewById(R.id.image_dialog_scroolview).setVisibility(View.GONE);
            imageDialog.findViewById(R.id.id_image).setVisibility(View.VISIBLE);
            ((ImageView) imageDialog.findViewById(R.id.id_image)).setImageBitmap(decodeResource);
        }

        ((TextView) imageDialog.findViewById(R.id.txt_title)).setText(title
                .equals("null") ? "" : title);
        ((TextView) imageDialog.findViewById(R.id.txt_bottom))
                .setText(content.equals("null") ? "" : content);
        EditText editText = ((EditText) imageDialog
                .findViewById(R.id.edit_bottom));
        if (flag.equals("1")) {
            editText.setVisibility(View.VISIBLE);
        } else {
            editText.setVisibility(View.GONE);
        }

        showViewDialog(activity, imageDialog, btnDesc, onClickListener);
    }

    private void showViewDialog(FragmentActivity activity, View view,
                                String pBtnText, AlertDialogDelegate delegate) {
        showImageDialog(activity, view, pBtnText, delegate);
    }

    private void showImageDialog(final FragmentActivity activity,
                                 View view, final String pBtnText,
                                 AlertDialogDelegate delegate) {
        if (!canShowDialog(activity)) {
            return;
        }

        // The dialog has an empty title and a single button labelled pBtnText.
        ImageDialog showDialog = DialogUtil.createImageDialog("", pBtnText, delegate);
        showDialog.setCustomView(view);
        currentDialog = showDialog;
        // Not cancelable, so only the button delegate can close it.
        currentDialog.setCancelable(false);
        currentDialog.showDialog(activity.getSupportFragmentManager());
    }

    private boolean canShowDialog(Activity activity) {

        // Refuses a null or finishing activity, and refuses everything while dialogDisabled is
        // set.
        this.activity = activity;
        if (activity == null || activity.isFinishing() || dialogDisabled) {
            return false;
        }

        return true;
    }

    public final void showTextDialog(final FragmentActivity activity,
                                     String pPromptText) {
        if (!canShowDialog(activity)) {
            return;
        }

        // Closes this activity's existing progress dialog first, so the map never loses track of a
        // visible one.
        dismissDialog(activity);

        com.fenvetix.ui.dialog.BaseDialog progressDialog = DialogUtil.createProgressDialog(pPromptText);
        // Registered so that dismissDialog can find it later by activity.
        dialogs.put(activity, progressDialog);
        progressDialog.showDialog(activity.getSupportFragmentManager());
    }

    public final void dismissDialog(FragmentActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (dialogs == null || dialogs.size() == 0) {
            return;
        }

        BaseDialog progressDialog = dialogs.get(activity);

        if (progressDialog == null) {
            return;
        }
        try {
            // dismissAllowingStateLoss also works after the activity's state has been saved.
            progressDialog.dismissAllowingStateLoss();

            // Removed only after a successful dismiss. If the dismiss throws, the entry stays in
            // the map.
            dialogs.remove(activity);

        } catch (Exception e) {
            return;
        }

    }

}
