/*
 * Routes taps on the gesture setup screen's navigation bar back to the SetGestureLockActivity it
 * was built with. The action item records a skip and reports success, and the back item only
 * closes the screen.
 */
package com.fenvetix.platform.activity.login;

import android.app.Activity;

import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.ui.component.NavigationBar;

/**
 * Navigation bar handler. Skip stores the ignore flag for this mobile and returns RESULT_OK,
 * which UserLoginManager treats like a finished setup.
 */
class SetGestureLockActivity$NavBarClickListener implements NavigationBar.OnNavBarClickListener {
    final SetGestureLockActivity activity;

    SetGestureLockActivity$NavBarClickListener(SetGestureLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNavBarItemClick(NavigationBar.NavigationBarItem item) {
        if (item == NavigationBar.NavigationBarItem.action) {
            // The key is the literal prefix followed by the session user's mobile, so the flag is
            // kept per account. UserLoginManager.proceedAfterLogin reads the same key and stops
            // opening this screen while the flag is true.
            LklPreferences.getInstance().putBoolean("igonre_set_gesture" + ApplicationEx.getInstance().getSession().getUser().getMobile(), true);
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else if (item == NavigationBar.NavigationBarItem.back) {
            // Back finishes without setting a result, and UserLoginManager.onActivityResult still
            // goes on to role setup or home in that case. Any other item is ignored.
            this.activity.finish();
        }
    }
}
