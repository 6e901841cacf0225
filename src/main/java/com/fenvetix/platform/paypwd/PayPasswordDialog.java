/*
 * Shows a non-cancellable prompt for a six-digit payment password, built on AlertDialog.
 * newInstance stores the options as arguments, and onCreate reads them back, inflates the layout
 * and wires up the input. The confirm button is enabled only while exactly six characters are
 * entered. Callers read the result through getPassword, which can encrypt it via PayPwdProcess.
 */
package com.fenvetix.platform.paypwd;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.foundation.util.DimenUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.ui.dialog.AlertDialog;

public class PayPasswordDialog extends AlertDialog {
	PayPwdInputView inputView;

	private LinearLayout rootView;

	private CharSequence noteText;
	private boolean showFindPwd;

	private View missPwView;

	private boolean needEncrypt;

	private TextView messageView3;

	/**
	 * @param needEncrypt
	 *            是否对密码加密
	 */
	public static PayPasswordDialog newInstance(boolean needEncrypt) {
		PayPasswordDialog dialog = new PayPasswordDialog();
		Bundle bundle = new Bundle();
		// With the values stored here the forgot-password link is shown and noteText is null, so
		// onCreate hides the extra message view.
		bundle.putBoolean("showFindPwd", true);
		bundle.putCharSequence("noteText", null);
		bundle.putBoolean("needEncrypt", needEncrypt);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setCancelable(false);

		rootView = (LinearLayout) LinearLayout.inflate(getActivity(),
				R.layout.plat_layout_paypwd_input, null);

		messageView3 = (TextView) rootView.findViewById(R.id.id_message);

		Bundle bundle = getArguments();
		if (null != bundle) {
			showFindPwd = bundle.getBoolean("showFindPwd");
			noteText = bundle.getCharSequence("noteText");
			needEncrypt = bundle.getBoolean("needEncrypt");
		}
		if (null != noteText && !"".equals(noteText)) {
			messageView3.setText(noteText);
			messageView3.setVisibility(View.VISIBLE);
		} else {
			messageView3.setVisibility(View.GONE);
		}

		missPwView = rootView.findViewById(R.id.miss_pw);
		missPwView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The forgot-password link opens the "backpay" business module by name.
				BusinessLauncher.getInstance().launch("backpay");
			}
		});
		if (!showFindPwd)
			missPwView.setVisibility(View.GONE);

		inputView = (PayPwdInputView) rootView.findViewById(R.id.id_password);
		inputView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Exactly six characters counts as complete and also closes the keyboard; any
				// other length keeps the confirm button disabled.
				boolean validPwd = s != null && s.length() == 6;
				setSecondButtonEnabled(validPwd);
				if (validPwd) {
					inputView.closeKeyboard();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Index 0 is cancel and index 1 is confirm; confirm starts disabled until the text watcher
		// sees six characters.
		setButtonTextIds(new int[]{R.string.ui_cancel, R.string.ui_certain});
		setButtonColors(R.color.color_white_8c8fa3, R.color.AppTheThemeColor);
		setSecondButtonEnabled(false);
		setMessageView(rootView);
		inputView.openKeyboard();
	}

	/**
	 * 必要时，对密码进行加密处理
	 */
	public final String getPassword() {
		String strPwd = inputView.getKeyboardValue();
		// Without encryption the raw keyboard value is returned; an empty value passes through
		// encryptPassword unchanged.
		return needEncrypt ? PayPwdProcess.encryptPassword(strPwd) : strPwd;
	}

	@Override
	public Dialog getDialog() {
		Dialog dialog = super.getDialog();
		Window dialogWindow = dialog.getWindow();

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// A negative y offset moves the window 40 dp up from its default position, and this is
		// applied on every getDialog call.
		lp.y = -DimenUtil.dipToPx(getActivity(), 40.0F);
		dialogWindow.setAttributes(lp);

		return dialog;
	}
}
