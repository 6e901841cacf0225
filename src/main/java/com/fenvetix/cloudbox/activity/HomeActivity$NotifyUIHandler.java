/*
 * Reacts to the "notify_ui_message" broadcast by setting HomeActivity's hasNotification flag and
 * switching the user tab to its "new" icon. When the user tab (index 2) is showing and the
 * activity is resumed, it also asks UserFragment to change its navigation theme.
 */
package com.fenvetix.cloudbox.activity;

import android.content.Context;
import android.content.Intent;

import com.fenvetix.cloudbox.activity.home.UserFragment;
import com.fenvetix.platform.receiver.NotifyUIReceiver;

public class HomeActivity$NotifyUIHandler extends NotifyUIReceiver {

	final HomeActivity activity;

    public HomeActivity$NotifyUIHandler(HomeActivity activity)
    {
        super();
        this.activity = activity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		if ("notify_ui_message".equals(intent.getAction())) {
			activity.hasNotification = true;
			activity.updateUserTabIcon(activity.hasNotification);
			// The fragment is only updated while the user tab is current and visible, because
			// getUserFragment looks it up by tag and may find none.
			if (activity.currentTab == 2 && activity.resumed) {
				activity.userFragment = ((UserFragment) activity.getUserFragment());
				if (activity.userFragment != null) {
					activity.userFragment
							.setNavigationTheme(activity.hasNotification);
				}
			}
		}
	}
}
