/*
 * Drives the phone-and-password login screen. onCreate clears the cookies of the shared HTTP
 * client; initPage then inflates the layout, binds and configures the fields, wires listeners and
 * allocates the Rects that onPause later fills. A tap on login runs validateInput, which also
 * stores the cleaned phone number and password in fields, then passes them to UserLoginManager
 * with the password encrypted. Other taps open the guide, registration or password recovery
 * through BusinessLauncher. onActivityResult forwards every result to UserLoginManager, and for a
 * successful request code 4 it refills the phone field and empties the password.
 */
package com.fenvetix.platform.activity.login;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.foundation.net.MHttp;
import com.fenvetix.foundation.net.internal.cookie.PersistentCookieJar;
import com.fenvetix.foundation.util.PhoneNumberUtil;
import com.fenvetix.foundation.util.RuleUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.BaseActionBarActivity;
import com.fenvetix.platform.common.AppDoubleBackExit;
import com.fenvetix.platform.common.CommonEncrypt;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.ui.common.NextStepTextWatcherControl;
import com.fenvetix.ui.common.NextStepTextWatcherControl.CallBackPhotoInterface;
import com.fenvetix.ui.component.ClearEditTextLogin;
import com.fenvetix.ui.component.PhoneNumberInputWatcher;
import com.fenvetix.ui.component.ShowPasswordEditText;

import java.util.HashMap;

/***
 * 登录界面
 */

public class LoginActivity extends BaseActionBarActivity implements OnClickListener
{

	private final String loginPassKey = "loginPass";
	private TextView registerText;
	private TextView forgetPasswordText;
	ClearEditTextLogin phoneEdit;
	TextView phoneNoText;
	ShowPasswordEditText passwordEdit;
	TextView passwordLabelText;
	Button loginButton;
	private Button understandButton;
	private Rect phoneEditRect;
	private Rect passwordEditRect;
	private Rect forgetPasswordRect;
	private Rect loginButtonRect;
	private Rect understandButtonRect;
	private final int requestRegister = 1;
	private final int requestBackPassword = 2;
	private final int requestCodeFive = 5;
	private final int requestCodeThree = 3;
	private final int requestLoginInfo = 4;
	private final String sakbdPluginPackage = "com.sa.isecurity.plugin.sakbd";
	private String phoneNumber;
	private String password;
	final int modeNormal = 0;
	final int modeAlternate = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The cast assumes the shared client's cookie jar is a PersistentCookieJar; clearing it
		// means the login starts without cookies left from an earlier session.
		PersistentCookieJar cookieJar = (PersistentCookieJar) MHttp.getInstance().getClient().cookieJar();
		cookieJar.clear();
	}

	@Override
	protected final void initPage()
	{
		// Pan mode keeps the layout size when the soft keyboard opens and shifts the window so the
		// focused field stays visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Order matters: bindViews looks up the views that setListeners wires listeners to.
		// allocateViewRects allocates the Rects that onPause fills.
		setContentView(R.layout.plat_activity_login);
		bindViews();
		setListeners();
		allocateViewRects();
	}

	private void allocateViewRects()
	{
		phoneEditRect = new Rect();
		passwordEditRect = new Rect();
		forgetPasswordRect = new Rect();
		loginButtonRect = new Rect();
		understandButtonRect = new Rect();
	}



	private void bindViews()
	{
		hideNavBar();

		phoneNoText = (TextView) findViewById(R.id.phoneNo);
		passwordLabelText = (TextView) findViewById(R.id.password);

		phoneEdit = (ClearEditTextLogin) findViewById(R.id.plat_activity_login_phone_edit);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		// The 13-character cap matches the length paired with this field in the map handed to
		// NextStepTextWatcherControl below.
		phoneEdit.setFilters(RuleUtil.createLengthFilters(13));

		passwordEdit = (ShowPasswordEditText) findViewById(R.id.plat_activity_login_password_edit);
		passwordEdit.setFilters(RuleUtil.createLengthFilters(20));

		loginButton = (Button) findViewById(R.id.plat_login_button);
		understandButton = (Button) findViewById(R.id.plat_understand_button);

		forgetPasswordText = (TextView) findViewById(R.id.plat_activity_login_forget_password_textview);
		forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		registerText = (TextView) findViewById(R.id.loginRegist);
		registerText.setOnClickListener(this);

		// Each edit text is paired with a length and passed, together with loginButton, to
		// NextStepTextWatcherControl, whose callbacks enable the button on onAllFilled and disable
		// it on onNotFilled.
		HashMap<EditText, Integer> map = new HashMap<EditText, Integer>();
		map.put(phoneEdit, 13);
		map.put(passwordEdit, 6);

		new NextStepTextWatcherControl(map, loginButton, new CallBackPhotoInterface()
		{

			@Override
			public final void onAllFilled()
			{
				loginButton.setEnabled(true);
			}

			@Override
			public final void onNotFilled()
			{
				loginButton.setEnabled(false);
			}
		});
		// Disabled up front so the button stays off until the first onAllFilled callback.
		loginButton.setEnabled(false);

		phoneEdit.addTextChangedListener(new PhoneNumberInputWatcher());

		// When the caller passes a login name, it is shown in the phone field and focus is
		// requested for the password field.
		String loginName = getIntent().getStringExtra("loginName");
		if (StringUtil.isValidString(loginName))
		{
			phoneEdit.setText(loginName);
			passwordEdit.requestFocus();
		}
		// The container is made focusable and asked for focus last, so it, rather than an edit
		// field, can take focus when the page is built.
		LinearLayout lin = (LinearLayout) this.findViewById(R.id.login_layout);
		lin.setFocusable(true);
		lin.setFocusableInTouchMode(true);
		lin.requestFocus();

	}

	private void setListeners()
	{
		loginButton.setOnClickListener(this);
		understandButton.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);

		phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Each focus change shows the label for the field. Gaining focus clears the hint
				// and shows the clear icon only when text exists (none for an empty field); losing
				// focus always hides the icon.
				phoneEdit.setIsFocused(hasFocus);
				phoneNoText.setVisibility(View.VISIBLE);
				if (hasFocus)
				{
					phoneEdit.setHint("");
					phoneEdit.setClearIconVisible(phoneEdit.getText().length() > 0);
				}
				else
				{
					phoneEdit.getText().length();
					phoneEdit.setClearIconVisible(false);
				}
			}
		});

		passwordEdit.setOnFocusChangeListener(new OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Mirrors the phone field: the eye icon appears on focus only when the password is
				// non-empty and is hidden on blur.
				passwordEdit.setFocused(hasFocus);
				passwordLabelText.setVisibility(View.VISIBLE);
				if (hasFocus)
				{
					passwordEdit.setHint("");

					passwordEdit.setEyeVisible(passwordEdit.getText().length() > 0);
				}
				else
				{
					passwordEdit.setEyeVisible(false);
				}
			}
		});

	}

	@Override
	protected final boolean requiresLogin()
	{
		return false;
	}

	@Override
	protected final boolean isTintedStatusBar()
	{
		return true;
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// This only records the on-screen bounds of five views into the Rect fields. It depends on
		// allocateViewRects having allocated them.
		recordViewBounds();
	}

	private void recordViewBounds()
	{
		phoneEdit.getGlobalVisibleRect(phoneEditRect);
		passwordEdit.getGlobalVisibleRect(passwordEditRect);

		forgetPasswordText.getGlobalVisibleRect(forgetPasswordRect);
		loginButton.getGlobalVisibleRect(loginButtonRect);
		understandButton.getGlobalVisibleRect(understandButtonRect);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// Back does not simply finish this screen; exiting is left to AppDoubleBackExit.
		AppDoubleBackExit.exitOnDoubleBack(this);
	}

	@Override
	protected void onViewClick(View view)
	{
		super.onViewClick(view);
		int resId = view.getId();
		if (resId == R.id.plat_understand_button)
		// 跳转云宝匣导览
		{
			BusinessLauncher.getInstance().launch("knowthecloudbox");
		}
		else if (resId == R.id.plat_activity_login_forget_password_textview)
		// 忘记密码
		{
			gotoForgetPassword();
		}
		else if (resId == R.id.plat_login_button)
		// 登录
		{
			// validateInput fills phoneNumber and password as a side effect, so it must run before
			// they are read; the password reaches login only after
			// CommonEncrypt.encryptWithLoginKey.
			if (validateInput())
				UserLoginManager.getInstance().login(LoginActivity.this, true, phoneNumber, CommonEncrypt.encryptWithLoginKey(password), null);
		}
		else if (resId == R.id.loginRegist)
		// 注册
		{
			gotoRegister();
		}
	}



	/**
	 * Checks run in order and stop at the first failure, each showing its own toast: empty phone,
	 * invalid phone, empty password, then a password outside 6 to 20 characters. For example, a
	 * 5-character password passes the first three checks and fails the last, returning false.
	 */
	private boolean validateInput()
	{
		// The trimmed text goes through removeSeparators before validation, so the checks and the
		// login call see the number without the separators the phone field may show.
		phoneNumber = StringUtil.removeSeparators(phoneEdit.getText().toString().trim());
		password = passwordEdit.getText().toString().trim();


		if (StringUtil.isEmpty(phoneNumber))
		{
			ToastUtil.showToast(this, R.string.plat_plese_input_your_phonenumber);
			return false;
		}
		else if (!PhoneNumberUtil.isValidPhoneNumber(phoneNumber))
		{
			ToastUtil.showToast(this, R.string.plat_plese_input_your_phonenumber_error);
			return false;
		}
		else if (StringUtil.isEmpty(password))
		{
			ToastUtil.showToast(this, R.string.plat_plese_input_your_password);
			return false;
		}
		else if ((password.length() < 6) || (password.length() > 20))
		{
			ToastUtil.showToast(this, R.string.plat_plese_input_your_password_error);
			return false;
		}
		return true;
	}

	private void gotoRegister()
	{
		Intent intent = new Intent();
		// Both launches use SINGLE_TOP and request code 0; only registration resets
		// BusinessLauncher first.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		BusinessLauncher.getInstance().reset();
		BusinessLauncher.getInstance().launchForResult(this, "register", intent, 0);

	}

	private void gotoForgetPassword()
	{
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		BusinessLauncher.getInstance().launchForResult(this, "backpassword", intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches UserLoginManager first, whatever its request code; this activity
		// itself reacts only to request code 4 with RESULT_OK.
		UserLoginManager.getInstance().onActivityResult(this, requestCode, resultCode);

		switch (requestCode)
		{
			case requestLoginInfo:
				if (resultCode == RESULT_OK)
				{
					restoreLoginInfo(data);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Null data leaves the fields untouched. Otherwise a valid loginName refills the phone field,
	 * and the password is cleared even when no name is returned.
	 */
	private void restoreLoginInfo(Intent data)
	{
		if (data == null)
		{
			return;
		}
		// 恢复用户名
		String loginName = data.getStringExtra("loginName");
		if (StringUtil.isValidString(loginName))
		{
			phoneEdit.setText(loginName);
		}
		// 清空密码
		passwordEdit.setText("");

	}

}
