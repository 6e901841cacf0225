/*
 * Static helpers for the payment password. checkPayPassword gates a payment on the user's session
 * flags and shows the matching setup dialog when one is missing. encryptPassword binds a password
 * to the user's terminal id. checkAndGoBackPay routes to password recovery only when security
 * questions are set, and the dialog buttons launch business modules by name.
 */
package com.fenvetix.platform.paypwd;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.CommonEncrypt;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.ui.dialog.AlertDialog;

/**
 * 密码操作
 */
public class PayPwdProcess {
	/**
	 * 检查支付密码设置，以及安全问题
	 */
	public static boolean checkPayPassword(final FragmentActivity context) {
		final User user = ApplicationEx.getInstance().getSession().getUser();
		// The password flag is checked before the security-question flag, so a user missing both
		// sees only the set-password dialog; the method returns true only when both are set.
		if (!user.getTrsPasswordFlag()) {
			showSetPayPwdDialog(context);
			return false;
		}

		if (!user.getQuestionFlag()) {
			showPayPwdPrompt(context, null);
			return false;
		}
		return true;
	}

	private static void showSetPayPwdDialog(final FragmentActivity context) {
		final AlertDialog dialog = new AlertDialog();
		dialog.setTitle(context.getString(R.string.plat_paypwd_004));
		dialog.setMessage(context.getString(R.string.plat_paypwd_001));
		dialog.setButtonTexts(new String[]{context.getString(R.string.ui_cancel),
				context.getString(R.string.plat_paypwd_003)});
		dialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
			@Override
			public void onButtonClick(AlertDialog dialog, View view, int index) {
				// Index 1 is the second button, labelled plat_paypwd_003; cancel only dismisses
				// the dialog.
				if (1 == index) {
					BusinessLauncher.getInstance().launch("setpay");
				}
				dialog.dismiss();
				super.onButtonClick(dialog, view, index);
			}
		});

		dialog.show(context.getSupportFragmentManager());
	}

	private static void showPayPwdPrompt(final FragmentActivity context,
			String message) {
		final AlertDialog dialog = new AlertDialog();
		dialog.setTitle(context.getString(R.string.plat_paypwd_004));
		// A null or empty message falls back to the default plat_paypwd_002 text.
		dialog.setMessage(StringUtil.isEmpty(message) ? context
				.getString(R.string.plat_paypwd_002) : message);
		dialog.setButtonTexts(new String[]{context.getString(R.string.ui_cancel),
				context.getString(R.string.plat_paypwd_003)});
		dialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
			@Override
			public void onButtonClick(AlertDialog dialog, View view, int index) {
				if (1 == index) {
					BusinessLauncher.getInstance().launch("setquestion");
				}
				dialog.dismiss();
				super.onButtonClick(dialog, view, index);
			}
		});

		dialog.show(context.getSupportFragmentManager());
	}

	/**
	 * 对密码进行加密处理
	 */
	public static String encryptPassword(String payPw) {
		// Null or empty input is returned as is, so no terminal id is looked up.
		if (StringUtil.isEmpty(payPw))
			return payPw;

		String strSn = ApplicationEx.getInstance().getSession().getUser().getTerminalId();
		return CommonEncrypt.encryptPassword(strSn, payPw);
	}

	public static void checkAndGoBackPay(final FragmentActivity context) {
		User user = ApplicationEx.getInstance().getSession().getUser();
		// Without security questions, the prompt shows plat_paypwd_005 and its confirm button
		// leads to "setquestion" instead of recovery.
		if (!user.getQuestionFlag()) {
			showPayPwdPrompt(context, context.getString(R.string.plat_paypwd_005));
		} else {
			BusinessLauncher.getInstance().launch("backpay");
		}
	}
}
