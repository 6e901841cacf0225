/*
 * Unlocks a stored login with a drawn pattern. initPage loads the login user and its stored
 * gesture hash, then binds views and greets the user with a masked mobile number. Each drawn
 * pattern is turned into a row-column digit string, hashed with Digest.hash and compared with the
 * stored hash. A match restores the session and finishes with RESULT_OK. A miss increments a
 * failure count kept in LklPreferences rather than in this activity, and a fifth failure offers a
 * logout. The forget and other-account links both end in LoginUtil.logoutWithDialog, the first
 * only after a confirmation dialog.
 */
package com.fenvetix.platform.activity.login;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.fenvetix.foundation.encryption.Digest;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.BaseActionBarActivity;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.AppDoubleBackExit;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.common.LoginUtil;
import com.fenvetix.platform.common.ScreenAdapter;
import com.fenvetix.platform.dao.UserDao;
import com.fenvetix.platform.statistic.StatisticManager;
import com.fenvetix.ui.dialog.AlertDialog;
import com.fenvetix.ui.module.lockpattern.LockPatternView;
import com.fenvetix.ui.module.lockpattern.LockPatternView.Cell;
import com.fenvetix.ui.module.lockpattern.LockPatternView.DisplayMode;
import com.fenvetix.ui.module.lockpattern.LockPatternView.OnPatternListener;

import java.util.ArrayList;
import java.util.List;

public class LoginGestureLockActivity extends BaseActionBarActivity implements OnClickListener, OnPatternListener
{
	private TextView greetingText;
	private TextView drawHintText;
	private TextView forgetText;
	private TextView otherText;
	LockPatternView lockPatternView;
	
	/** 绘制的pattern视图集合 **/
	private List<Cell> patternCells;
	/** 绘制的pattern密钥 **/
	private StringBuilder patternBuilder;

	// 用户实体
	private User user;
	private String gesturePassword;

	@Override
	protected final void initPage()
	{
		setContentView(R.layout.activity_logingesture);
		patternBuilder = new StringBuilder();
		patternCells = new ArrayList<Cell>();
		// The user field must be set before bindViews, which reads it for the greeting. The local
		// user below is read from the session, not from UserDao, and only supplies the username
		// for the page-trace event.
		user = UserDao.getInstance().getLoginUser();
		gesturePassword = user.getGesturePassword();
		bindViews();
		ScreenAdapter.adaptLockPatternSize(this, lockPatternView);

		User user = ApplicationEx.getInstance().getSession().getUser();
		String username = "";
		if (user != null)
		{
			username = user.getMobile();
		}
		StatisticManager.getInstance();
		StatisticManager.trackEvent(StatisticManager.EVENT_PAGE_TRACE, "Login-9", "", username);
	}
	


	private void bindViews()
	{
		navigationBar.setVisibility(View.GONE);
		greetingText = (TextView) findViewById(R.id.loginglname);
		drawHintText = (TextView) findViewById(R.id.logingldraw);
		forgetText = (TextView) findViewById(R.id.loginforget);
		otherText = (TextView) findViewById(R.id.loginother);
		lockPatternView = (LockPatternView) findViewById(R.id.loginlock);
		forgetText.setOnClickListener(this);
		otherText.setOnClickListener(this);
		lockPatternView.setOnPatternListener(this);

		if ((user != null) && StringUtil.isValidString(user.getMobile()))
		{
			// Masks the middle of the number; for example, 13800138000 becomes 138 + **** + 8000,
			// shown as 138****8000.
			String from = user.getMobile().substring(0, 3);
			String to = user.getMobile().substring(7, 11);
			String mobile = from + "****" + to;
			greetingText.setText("欢迎" + "   " + mobile);
		}
		else
		{
			greetingText.setText("");
		}

	}



	@Override
	protected final boolean isTintedStatusBar()
	{
		return true;
	}

	@Override
	public void onBackPressed()
	{
		AppDoubleBackExit.exitOnDoubleBack(this);
	}

	@Override
	protected void onViewClick(View view)

	{
		super.onViewClick(view);
		int resId = view.getId();
		if (resId == R.id.loginforget)
		// 忘记手势密码
		{
			AlertDialog dialog = new AlertDialog();
			dialog.setMessage(getString(R.string.plat_forget_gestrue_pwd_login_prompt));
			dialog.setButtonTexts(new String[]
			{ getString(R.string.plat_aging_login), getString(R.string.button_cancel) });
			dialog.setButtonColors(0, R.color.color_white_8c8fa3);
			dialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
                @Override
                public final void onButtonClick(AlertDialog dialog, View anchor, int index)
                {
                    super.onButtonClick(dialog, anchor, index);

                    switch (index) {
                        case 0:
                            dialog.dismiss();

                            logoutUser();
                            break;

                        case 1:
                            dialog.dismiss();
                            break;

                        default:
                            break;
                    }
                }
            });
			dialog.show(getSupportFragmentManager());

		}

		if (resId == R.id.loginother)
		{
			clearAndLogout();

		}

	}

	@Override
	public final void onPatternDetected(List<Cell> pattern)
	{
		if (pattern == null) {
            return;
        }

        // Cleared first so each detection builds its key from this pattern alone. Every cell adds
        // its row and then its column, so cells (0,0), (1,1), (2,2) give 001122.
        patternBuilder.setLength(0);
        for (int i = 0; i < pattern.size(); i++)
		{
			Cell cell = pattern.get(i);
			patternBuilder.append(cell.getRow()).append(cell.getColumn());
		}

        // An empty or missing stored hash never matches, so in that case any pattern takes the
        // wrong-pattern branch.
        if (StringUtil.isValidString(gesturePassword) && gesturePassword.equals(Digest.hash(patternBuilder.toString())))
		{
			lockPatternView.clearPattern();
			// On success the failure count is reset, the user is put into the session via
			// SaveUserLoginInfo, and the caller gets RESULT_OK.
			clearErrorCount();
			SaveUserLoginInfo.save(user);
			ApplicationEx.getInstance().getSession().setUser(user);
			setResult(RESULT_OK);
			finish();
		}
		else
		// 图案锁错误
		{
			incrementErrorCount();
			drawHintText.setTextColor(Color.parseColor("#ff3e3e"));
			// Remaining tries are 5 minus the stored count, so after the third failure the hint
			// reports 2.
			drawHintText.setText(String.format(getString(R.string.plat_gesture_pwd_what_error), 5 - getErrorCount()));
			// At five or more failures a dialog is shown whose first button logs the user out; the
			// wrong pattern is still displayed below either way.
			if (getErrorCount() >= 5)
			{
				AlertDialog dialog = AlertDialog.createWithTitleAndMessage(getString(R.string.plat_paypwd_004), getString(R.string.plat_gesture_input_five_error));
				dialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
                    @Override
                    public final void onButtonClick(AlertDialog alertDialog, View view, int index) {
                        super.onButtonClick(alertDialog, view, index);
                        if (index == 0) {
                            alertDialog.dismiss();
                            logoutUser();
                            return;
                        }
                    }
                });
				dialog.show(getSupportFragmentManager());
			}
			// The drawn cells are copied into patternCells, shown in Wrong mode and cleared after
			// 500 ms.
			patternCells.clear();
			patternCells.addAll(pattern);
			lockPatternView.setPattern(DisplayMode.Wrong, patternCells);
			lockPatternView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lockPatternView.clearPattern();
                }
            }, 500L);
		}
	}

	private static int getErrorCount() {
        return LklPreferences.getInstance().getInt("key_gesture_error_count");
    }

	private static void incrementErrorCount() {
        LklPreferences.getInstance().putInt("key_gesture_error_count", getErrorCount() + 1);
    }

	private static void clearErrorCount() {
        LklPreferences.getInstance().removeKey("key_gesture_error_count");
    }

	@Override
	protected final boolean requiresLogin() {
        return false;
    }

	/**
	 * Besides logging out, this wipes the gesture password on the session user and saves it, so
	 * the stored gesture no longer unlocks; clearAndLogout below logs out without touching it.
	 */
	final void logoutUser()
	{
		clearErrorCount();
		User user = ApplicationEx.getInstance().getSession().getUser();
		user.setGesturePassword("");
		user.save();
		LoginUtil.logoutWithDialog(this);
		this.user = null;
	}

	private void clearAndLogout()
	{
		clearErrorCount();
		LoginUtil.logoutWithDialog(this);
		user = null;
	}

}
