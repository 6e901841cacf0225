/*
 * Marks a user as logged in. It puts the user into the current session, resets its activity time
 * and stores the user's three terminal keys under the terminal id. It then clears the login_out
 * flag and, if absent, stores the mobile number as a key with value true. A null user or session
 * makes it do nothing.
 */
package com.fenvetix.platform.activity.login;

import android.text.TextUtils;

import com.fenvetix.platform.bean.Session;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.swiper.TerminalKey;

public class SaveUserLoginInfo {
	
	public static void save(User user) {
		if (user == null)
			return;
		Session lklUserSession = ApplicationEx.getInstance().getSession();
		if (lklUserSession == null)
			return;
		lklUserSession.setUser(user);
		lklUserSession.setLoggedIn(true);
		lklUserSession.resetLastActiveTime();
		TerminalKey.putTertiaryKey(user.getTerminalId(), user.getMacKey());
		TerminalKey.putSecondaryKey(user.getTerminalId(), user.getPinKey());
		TerminalKey.putPrimaryKey(user.getTerminalId(), user.getWorkKey());
		if (LklPreferences.getInstance().getBooleanFlag("login_out")) {
			LklPreferences.getInstance().removeKey("login_out");
		}
		if (TextUtils.isEmpty(LklPreferences.getInstance().getString(
				user.getMobile())))
			LklPreferences.getInstance().putString(user.getMobile(), "true");
	}

}
