/*
 * Shows a non-cancelable alert dialog with one text field limited to 20 characters and cancel and
 * confirm buttons; the caller reads the entry through getInputText once the dialog has been
 * created.
 */
package com.fenvetix.platform.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.foundation.util.RuleUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.R;
import com.fenvetix.ui.component.ClearEditTextLogin;
import com.fenvetix.ui.dialog.AlertDialog;

public class InputAlertDialog extends AlertDialog {

    private CharSequence tip;

    private CharSequence hint;

    private LinearLayout rootLayout;

    private ClearEditTextLogin inputView;

    private TextView tipView;

    /**
     * Both values are only stored here and applied in onCreate.
     */
    public InputAlertDialog(CharSequence hint, CharSequence tip) {
        this.hint = hint;
        this.tip = tip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With setCancelable(false), neither the back key nor a tap outside dismisses the dialog.
        setCancelable(false);
        rootLayout = (LinearLayout) View.inflate(getActivity(), R.layout.plat_layout_input_alert, null);
        tipView = (TextView) rootLayout.findViewById(R.id.id_tip);
        if (tip != null && !"".equals(tip)) {
            tipView.setText(tip);
        }
        tipView.setVisibility(View.GONE);
        inputView = (ClearEditTextLogin) rootLayout.findViewById(R.id.edit_input);
        inputView.setText("");
        if (!TextUtils.isEmpty(hint)) {
            inputView.setHint(hint);
        }
        inputView.setFilters(RuleUtil.createLengthFilters(20));
        setButtonTextIds(new int[]{R.string.ui_cancel, R.string.ui_certain});
        setButtonColors(R.color.color_white_8c8fa3, R.color.AppTheThemeColor);
        setSecondButtonEnabled(true);
        setMessageView(rootLayout);
    }

    public final String getInputText() {
        // Needs onCreate to have run, since inputView is set there; surrounding spaces are
        // trimmed, and a blank entry yields an empty string.
        String trimmedText = inputView.getText().toString().trim();
        return StringUtil.isEmpty(trimmedText) ? "" : trimmedText;
    }

}
