/*
 * Hosts the main three-tab screen in a FragmentTabHost, with the tabs Home, Records and User. On
 * creation it checks the APK and the bundle version, reloads the business launcher, and builds the
 * tabs; the tab views get ids 0 to 2 and route clicks through onClick, which updates currentTab
 * and redraws the icons. A finished bundle upgrade arrives as a sticky EventBus event and is
 * installed only while the activity is resumed, with the installing flag blocking overlapping
 * installs. EventBus and the notification receiver are registered in onStart and released in
 * onStop.
 */
package com.fenvetix.cloudbox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenvetix.cloudbox.BuildConfig;
import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.activity.home.BaseFragment;
import com.fenvetix.cloudbox.activity.home.HomeFragment;
import com.fenvetix.cloudbox.activity.home.RecordFragment;
import com.fenvetix.cloudbox.activity.home.UserFragment;
import com.fenvetix.cloudbox.activity.home.homerequest.MessageCheckRequest;
import com.fenvetix.cloudbox.bundleupgrade.BundleUpgradeHelper;
import com.fenvetix.cloudbox.bundleupgrade.BundleUpgradeSuccessEvent;
import com.fenvetix.cloudbox.common.PushMessageManager;
import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.bundle.BundleUpgrade;
import com.fenvetix.platform.bundle.BundleUpgradeUtils;
import com.fenvetix.platform.common.AppDoubleBackExit;
import com.fenvetix.platform.common.AppUpgradeController;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.FingerPrintHandle;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.receiver.NotifyUIReceiver;
import com.fenvetix.ui.component.NavigationBar;
import com.fenvetix.ui.dialog.ProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends AppBaseActivity implements OnClickListener {

	private FragmentController fragmentController;
	public FragmentTabHost tabHost;
	private LayoutInflater inflater;
	public boolean resumed = false;
	/**
	 * Index 0 to 2 of the selected tab, changed by onClick and switchToRecordTab and read when tab
	 * icons are chosen.
	 */
	int currentTab = 0;
	UserFragment userFragment;
	private HomeActivity$NotifyUIHandler notifyReceiver;
	/**
	 * Parallel to tabIconsNormal, tabIconsSelected and tabTitles by tab index; titles also serve
	 * as tab tags, which getUserFragment relies on.
	 */
	private Class[] tabFragments = new Class[] { HomeFragment.class,
			RecordFragment.class, UserFragment.class };

	private int[] tabIconsNormal = new int[] {
			R.drawable.navigation_tab_home_unselected_xhdpi,
			R.drawable.navigation_tab_transaction_unselected_xhdpi,
			R.drawable.navigation_tab_user_unselected_xhdpi };

	private int[] tabIconsSelected = new int[] {
			R.drawable.navigation_tab_home_selected_xhdpi,
			R.drawable.navigation_tab_transaction_selected_xhdpi,
			R.drawable.navigation_tab_user_selected_xhdpi };

	private String[] tabTitles = new String[] { "首页", "账务", "我" };
	ProgressDialog progressDialog;
	/**
	 * True from the start of an install until the handler clears it after the completion dialog,
	 * so installBundleUpgrade returns early meanwhile.
	 */
	boolean installing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The APK check and the bundle version retry both run before super.onCreate.
		FenvetixNative.verifyApk(this);
		retryBundleUpgradeIfStale();

		super.onCreate(savedInstanceState);

		initLaunch();
		initViews();
	}

	private void retryBundleUpgradeIfStale() {
		String subVersion = BundleUpgradeUtils.getSubVersion();
		String mainVersion = BundleUpgradeUtils.readMainUpgradeVersion();
		try {
			// Retries when either version is empty or the sub version is below VERSION_CODE 12;
			// "11" retries, while "12" with a main version present does nothing. A non-numeric sub
			// version throws from parseInt and ends up in the catch.
			if (StringUtil.isEmpty(subVersion)
					|| StringUtil.isEmpty(mainVersion)
					|| Integer.parseInt(subVersion) < BuildConfig.VERSION_CODE) {
				Log.e("Home", "retry decompress BFile");
				BundleUpgrade.getInstance().upgradeAsync(new Runnable() {
					@Override
					public void run() {
						LogUtil.logTagged("Home");
						BusinessLauncher.getInstance().reload();
					}
				});
			}
		} catch (Exception e) {
			e.getMessage();
			LogUtil.logEmpty();
		}
	}

	/**
	 * Reloads the business launcher and uploads the device fingerprint when the user has a token.
	 */
	private void initLaunch() {
		try {
			// Posting the reload to a Handler runs it on this thread after the current message, so
			// it comes after onCreate returns.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					BusinessLauncher.getInstance().reload();
				}
			});
			// Without a token, the fingerprint upload is skipped; an exception anywhere in the
			// session lookup is caught and printed.
			if (ApplicationEx.getInstance().getSession().getUser().getToken() == null) {
				return;
			}
			FingerPrintHandle.getInstance().uploadFingerPrint(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void initPage() {
		// Also called from onNewIntent, so push intents are handled both when the activity is
		// created and when an existing instance is reused.
		PushMessageManager.getInstance().handleLaunchIntent(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// The upgrade check and the unread-message check only run when the gesture lock is
		// enabled.
		if (ApplicationEx.getInstance().isGestureLockEnabled()) {
			new AppUpgradeController(this).checkUpgrade(false);
			MessageCheckRequest.getInstance().checkUnreadMessages(this);
		}
		// Picks up an upgrade whose event came while the activity was not resumed, since
		// onEventMainThread only installs when resumed.
		BundleUpgradeSuccessEvent mainUpgradeApkEvent = EventBus.getDefault()
				.getStickyEvent(BundleUpgradeSuccessEvent.class);
		if (mainUpgradeApkEvent != null) {
			LogUtil.logMessage("onResume");
			installBundleUpgrade(mainUpgradeApkEvent);
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onDestroy() {
		this.tabHost.clearAllTabs();
		super.onDestroy();
		ApplicationEx.getInstance().clearMerchantInfo();
	}

	private void initViews() {
		setContentView(R.layout.home_main);

		navigationBar.setTitle(R.string.app_name);
		navigationBar.setBackVisibility(View.GONE);
		// Created after setContentView because its constructor looks up fragment_container.
		this.fragmentController = new FragmentController(this);
		this.tabHost = (FragmentTabHost) this.findViewById(R.id.tabHost);
		this.inflater = LayoutInflater.from(this);
		this.setupTabs();
	}

	private void setupTabs() {
		tabHost.setup(this, this.getSupportFragmentManager(),
				R.id.fragment_container);

		int count = this.tabFragments.length;
		for (int i = 0; i < count; i++) {
			// Each tab is tagged with its title, and its view gets id i, which onClick maps back
			// to the tab index.
			TabHost.TabSpec spec = tabHost.newTabSpec(this.tabTitles[i]).setIndicator(
					this.createTabView(i));
			tabHost.addTab(spec, this.tabFragments[i], null);
			tabHost.getTabWidget().setDividerDrawable(null);

			View tabView = tabHost.getTabWidget().getChildAt(i);
			tabView.setId(i);
			tabView.setOnClickListener(this);
		}
	}

	private View createTabView(int index) {
		View view = inflater.inflate(R.layout.home_tab_item, null);
		// Passing 0 as the active index draws the first tab as selected at startup.
		updateTabView(view, index, 0);
		return view;
	}

	private void updateTabView(View view, int index, int activeIndex) {
		ImageView iconView = (ImageView) view.findViewById(R.id.icon);
		TextView titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(this.tabTitles[index]);

			try {
				// The user tab (index 2) uses the "with new" icon variants while hasNotification
				// is set; index 2 with active tab 0 and a notification gets the
				// unselected-with-new icon.
				if (index == activeIndex) {
					if (index == 2 && hasNotification) {
						iconView.setImageResource(R.drawable.navigation_tab_user_selected_with_new_xhdpi);
					}else{
						iconView.setImageResource(this.tabIconsSelected[index]);
					}
					titleView.setTextColor(getResources().getColor(R.color.install_title_color));
				} else {
					if (index == 2 && hasNotification) {
						iconView.setImageResource(R.drawable.navigation_tab_user_unselected_with_new_xhdpi);
					}else{
						iconView.setImageResource(this.tabIconsNormal[index]);
					}
					titleView.setTextColor(getResources().getColor(R.color.nav_un_sel));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public final void refreshTabs() {
		// Redraws every tab against currentTab, so currentTab must be set before calling this.
		for (int i = 0; i < this.tabHost.getTabWidget().getChildCount(); i++) {
			this.updateTabView(this.tabHost.getTabWidget().getChildAt(i), i,
					this.currentTab);
		}
	}

	public final NavigationBar getNavigationBar() {
		return this.navigationBar;
	}

	@Override
	public void onBackPressed() {
		// Back never reaches super here; the exit is left to AppDoubleBackExit, and the preference
		// is set to true on every press.
		AppDoubleBackExit.exitOnDoubleBack(this);
		LklPreferences.getInstance().putBoolean("isDoubleBackExit", true);
	}

	@Override
	public void onClick(View view) {

			try {
				// Accepts only ids 0 to 2, the ones setupTabs assigned.
				if ((view.getId() < 3) && (view.getId() >= 0)) {
					this.currentTab = view.getId();
					this.refreshTabs();
					this.tabHost.setCurrentTab(view.getId());
					// 底部导航点击
					view.getId();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * Message 11 is sent when an install finishes; message 12 only dismisses the dialog.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 11:
				// installing stays true while the dialog shows and is cleared by the delayed
				// runnable 500 ms later.
				installing = true;
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				progressDialog = new ProgressDialog();
				progressDialog.setMessage("更新完成");
				progressDialog.showDialog(getSupportFragmentManager());
				this.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (progressDialog != null) {
							progressDialog.dismiss();
							installing = false;
						}
					}
				}, 500);
				break;
			case 12:
				installing = false;
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				break;
			}
		}

	};

	public final void switchToRecordTab() {
		// The tab switch is delayed 500 ms, then selects tab 1 and redraws icons before moving the
		// host.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				currentTab = 1;
				refreshTabs();
				tabHost.setCurrentTab(currentTab);
			}
		}, 500);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushMessageManager.getInstance().handleLaunchIntent(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onStart() {
		super.onStart();
		// The isRegistered check avoids registering twice; on registering, the sticky subscriber
		// below receives any pending upgrade event.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
        ApplicationEx.getInstance().enableGestureLock();
		// onStop nulls the receiver, so each start after a stop builds a new one before
		// registering it.
		if (notifyReceiver == null) {
			notifyReceiver = new HomeActivity$NotifyUIHandler(this);
		}
		registerReceiver(notifyReceiver, NotifyUIReceiver.createNotifyFilter());
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEventMainThread(BundleUpgradeSuccessEvent mainUpgradeApkEvent) {
		BundleUpgradeUtils.setUpdateFlag();
		LogUtil.logWithTag("BundleUpgrade", "Main update!");
		if (resumed) {
			installBundleUpgrade(mainUpgradeApkEvent);
		}

	}

	/**
	 * 尝试安装新版本Bundle
	 */
    private void installBundleUpgrade(final BundleUpgradeSuccessEvent event) {
	    // Returns without installing while another install is in progress or when no update flag
	    // is set.
	    if (installing) {
		    return;
	    }
		if (BundleUpgradeUtils.hasUpdateFlag()) {
			LogUtil.logMessage("start install");
			installing = true;
			BundleUpgradeHelper.getInstance().startUpgrade(this, new Runnable() {
				@Override
				public void run() {
					LogUtil.logMessage("install done");
					BundleUpgradeUtils.clearUpdateFlag();
					BundleUpgradeUtils.reloadSubVersion();
					// Removing the sticky event stops onResume from starting the same install
					// again.
					EventBus.getDefault().removeStickyEvent(event);
					BusinessLauncher.getInstance().reload();
					LogUtil.logMessage("finish all");
					handler.sendEmptyMessage(11);
				}
			});
		}
	}

	@Override
	protected void onStop() {
        // EventBus is unregistered before super.onStop, and the receiver after it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
		super.onStop();
		if (notifyReceiver != null) {
			unregisterReceiver(notifyReceiver);
			notifyReceiver = null;
		}
	}

	/**
	 * Set by HomeActivity$NotifyUIHandler and read by updateTabView when choosing the user tab
	 * icon.
	 */
	public boolean hasNotification = false;

	public final BaseFragment getUserFragment() {
		// Returns null while the user tab's fragment has not been created, since it looks the
		// fragment up by the tag tabTitles[2].
		return (BaseFragment) this.getSupportFragmentManager()
				.findFragmentByTag(this.tabTitles[2]);
	}

	public final void updateUserTabIcon(boolean hasNotification) {
		// Changes only the user tab icon, following the parameter rather than the field, and
		// chooses the selected or unselected variant from currentTab.
		ImageView iv = (ImageView) this.tabHost.getTabWidget().getChildAt(2)
				.findViewById(R.id.icon);
			try {
				if (hasNotification) {
					if (currentTab == 2) {
						iv.setImageResource(R.drawable.navigation_tab_user_selected_with_new_xhdpi);
					} else {
						iv.setImageResource(R.drawable.navigation_tab_user_unselected_with_new_xhdpi);
					}
				} else {
					if (currentTab == 2) {
						iv.setImageResource(this.tabIconsSelected[2]);
					} else {
						iv.setImageResource(this.tabIconsNormal[2]);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	@Override
	protected final boolean requiresLogin() {
		return true;
	}
}
