/*
 * Base screen that holds back page setup until the user is logged in, wraps each subclass layout
 * in a shared frame with a navigation bar, and ignores repeated clicks. onCreate either calls
 * initPage at once or opens a login or gesture-lock screen, and onActivityResult calls initPage
 * when that screen returns. onStop records when the whole app leaves the foreground. onStart uses
 * that time to check for upgrades and to re-lock or log out the user. The loginPending flag links
 * these paths: while a login screen opened here is outstanding, onStart skips the lock and logout
 * check.
 */
package com.fenvetix.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVAnalytics;
import com.fenvetix.foundation.DebugConfig;
import com.fenvetix.foundation.base.LKLActionBarActivity;
import com.fenvetix.foundation.base.LKLActivityDelegate;
import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.login.LoginActivity;
import com.fenvetix.platform.activity.login.LoginGestureLockActivity;
import com.fenvetix.platform.activity.protocal.StatusBarCompat;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.bundle.FileUpgradeManager;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.common.LoginUtil;
import com.fenvetix.platform.common.SecurityManager;
import com.fenvetix.platform.common.StatusBarUtil;
import com.fenvetix.platform.common.WarningEvent;
import com.fenvetix.platform.dao.UserDao;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.statistic.StatisticManager;
import com.fenvetix.ui.common.Dimension;
import com.fenvetix.ui.component.NavigationBar;
import com.fenvetix.ui.component.NavigationBar.NavigationBarItem;
import com.fenvetix.ui.component.NavigationBar.OnNavBarClickListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must implement initPage. They may override requiresLogin, shouldVerifyUser,
 * isTintedStatusBar, isStatisticEnabled and onViewClick to change the defaults.
 */
public abstract class BaseActionBarActivity extends LKLActionBarActivity
        implements OnClickListener, OnNavBarClickListener {

    /**
     * Set only by setContentView(int). Until then it is null, and hideNavBar dereferences it.
     */
    public NavigationBar navigationBar;

    /**
     * Time window in milliseconds within which a second click on the same view id is dropped.
     */
    private static long clickInterval = 800;

    private long lastClickTime = 0;
    private long lastClickViewId = 0;

    /**
     * True from proceedToLogin until onActivityResult receives any of its request codes. While it
     * is true, onStart does not reset pausedAtMillis and does not run the timeout lock.
     */
    private boolean loginPending = false;
    protected Context context;
    private FrameLayout baseContainer;
    private Bundle savedState;


    @Override
    protected LKLActivityDelegate delegate() {
        return BusinessLauncher.getDelegate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception in push start, status bar setup or login routing is swallowed here and
            // printed only when DebugConfig.DEBUG is set, so initPage may not have run.
            PushAgent.getInstance(BaseActionBarActivity.this).onAppStart();

            // disableStatusBar takes effect only if it is called before this point, for example in
            // a subclass onCreate before super.onCreate.
            if (statusBarEnabled) {
                StatusBarCompat.compat(this);
            }

            // setContentView(int) needs context for dipToPixels on older APIs, so this is assigned
            // before initPage can run.
            context = this;
            savedState = savedInstanceState;

            // Pages that do not require login, and sessions that are already logged in, go
            // straight to initPage. Every other case is routed by proceedToLogin.
            if (!requiresLogin() || ApplicationEx.getInstance().getSession().isLoggedIn()) {
                loginPending = false;
                proceedAfterLogin();
                return;
            }

            proceedToLogin();
        } catch (Exception e) {
            if (DebugConfig.DEBUG) e.printStackTrace();
        }

    }

    /**
     * onStop sets these two fields only when the whole app has left the foreground, and onStart
     * reads them.
     */
    private boolean isForeground = true;
    private long pausedAtMillis = 0L;

    public final void disableStatusBar() {
        statusBarEnabled = false;
    }

    private boolean statusBarEnabled = true;

    @Override
    protected void onStart() {
        super.onStart();
        SecurityManager.getInstance().register(this);
        long time;
        // If pausedAtMillis is 0, time becomes -1000, which passes neither threshold. Integer
        // division means a pause of 10 min 59 s gives 10, so no upgrade check; 11 full minutes
        // (660000 ms) gives 11, which triggers it.
        if (!isForeground) {
            if (pausedAtMillis > 0) {
                time = System.currentTimeMillis() - pausedAtMillis;
            } else {
                time = -1000;
            }
            if (time / 60 / 1000 > 10) {
                FileUpgradeManager.getInstance().checkUpgrade(false, null);
            }
        }

        // The second timer works the same way with a limit of 5, so a pause of at least 6 full
        // minutes is needed. pausedAtMillis is cleared here so a later onStart does not reuse the
        // old time.
        if (!loginPending && !isForeground) {
            if (pausedAtMillis > 0) {
                time = System.currentTimeMillis() - pausedAtMillis;
            } else {
                time = -1000;
            }
            pausedAtMillis = 0;
            if (time / 60 / 1000 > 5) {
                // A user with a gesture password gets the single-top lock screen. Otherwise
                // shouldVerifyUser, true by default, logs the user out.
                if (ApplicationEx.getInstance().getSession().getUser().hasGesturePassword()) {
                    ApplicationEx.getInstance().getSession().enableGestureLock();
                    Intent intent = new Intent(context, LoginGestureLockActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else if (shouldVerifyUser()) {
                    LoginUtil.logout(this);
                }
            } else {
                isForeground = true;
            }
        }
        // Set on every start, so the timeout logic runs only once per trip to the background.
        isForeground = true;
    }

    /**
     * Because the subscription is sticky, a warning posted earlier is still delivered on the main
     * thread. SecurityManager then shows the message for the event code.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(WarningEvent event) {
        // 消耗掉事件
        EventBus.getDefault().removeStickyEvent(event);
        SecurityManager.getInstance().showErrorMessage(this, event.code);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register call in onStart, so only activities that are started receive
        // security handling.
        SecurityManager.getInstance().unregister(this);
        try {
            // Moving between this app's own activities keeps it in the foreground and records
            // nothing. If the check throws, the previous state is kept.
            if (!AppUtil.isAppOnForeground(this)) {
                isForeground = false;
                pausedAtMillis = System.currentTimeMillis();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Picks the request code. 35 is used when ApplicationEx holds a uri. 32 is used for an
     * explicit logout or when there is no saved user. 33 is used for a saved user with a gesture
     * password. A saved user without one is logged in directly, with no result to wait for.
     */
    private void proceedToLogin() {

        loginPending = true;
        if (ApplicationEx.getInstance().getUri() != null) {
            startActivityForResult(new Intent(context, LoginActivity.class), 35);
        } else {
            if (isLoggedOut()) {
                startActivityForResult(new Intent(context, LoginActivity.class), 32);
            } else if (UserDao.getInstance().hasLoginUser()) {
                User user = UserDao.getInstance().getLoginUser();
                ApplicationEx.getInstance().getSession().setUser(user);
                if (user.hasGesturePassword()) {
                    ApplicationEx.getInstance().getSession().setLoggedIn(false);
                    startActivityForResult(new Intent(context, LoginGestureLockActivity.class), 33);
                } else {
                    ApplicationEx.getInstance().getSession().setLoggedIn(true);
                    // Opens the implicit main action as single-top, then still clears loginPending
                    // and runs initPage for this activity.
                    Intent intent = new Intent("com.fenvetix.cloudbox.action.main");
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    loginPending = false;
                    proceedAfterLogin();
                }
            } else {
                startActivityForResult(new Intent(context, LoginActivity.class), 32);
            }
        }
    }

    /**
     * Single route to initPage for both the direct path and the after-login path.
     */
    private void proceedAfterLogin() {
            initPage();
    }

    protected abstract void initPage();

    protected boolean requiresLogin() {
        return true;
    }

    /**
     * Only codes 32, 33 and 35 reach initPage on RESULT_OK. Cancelling 32 closes this page; 33
     * falls back to full login under the same code; 34 and 35 retry login until it succeeds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 32: {
                // Every handled code clears loginPending before acting, including the retry
                // branches that start a new login screen.
                loginPending = false;
                if (resultCode == RESULT_OK) {
                    proceedAfterLogin();
                } else {
                    finish();
                }
                break;
            }
            case 33: {
                loginPending = false;
                if (resultCode == RESULT_OK) {
                    proceedAfterLogin();
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 33);
                }
                break;
            }
            case 34: {
                loginPending = false;
                if (resultCode != RESULT_OK) {
                    startActivityForResult(new Intent(context, LoginActivity.class), 34);
                }
                break;
            }
            case 35: {
                loginPending = false;
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        getIntent();
                    }
                    proceedAfterLogin();
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 35);
                }
            }

        }
    }

    private static boolean isLoggedOut() {
        // A true "login_out" flag forces full login even when UserDao still has a saved user.
        return LklPreferences.getInstance().getBooleanFlag("login_out");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both analytics agents are told on every resume, and the page view is reported each time
        // the screen becomes visible.
        AVAnalytics.onResume(this);
        MobclickAgent.onResume(this);
        reportPageStatistic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AVAnalytics.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResId) {

        // Always inflates the shared base layout. The requested layout is then inflated into
        // base_container, and 0 leaves only the frame and the navigation bar.
        super.setContentView(R.layout.plat_activity_base);

        this.navigationBar = ((NavigationBar) findViewById(R.id.navigation_bar));

        // Below API 21 the navigation bar height is fixed at 70 dp.
        if (Build.VERSION.SDK_INT < 21) {
            this.navigationBar.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Dimension.dipToPixels(70.0F, context)));
        }

        if (isTintedStatusBar()) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), true);
        }

        this.navigationBar.setOnNavBarClickListener(this);
        // Callers can pass the "acTitle" and "acHideBack" extras to set the title or hide the back
        // button. INVISIBLE keeps the button's space in the layout.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("acTitle");
            if (title != null) {
                this.navigationBar.setTitle(title);
            }

            boolean hideBack = getIntent().getBooleanExtra("acHideBack", false);
            if (hideBack) {
                this.navigationBar.setBackVisibility(View.INVISIBLE);
            }
        }

        this.baseContainer = ((FrameLayout) findViewById(R.id.base_container));

        if (layoutResId != 0) {
            ViewGroup.inflate(this, layoutResId, baseContainer);
        }
    }

    /**
     * Call only after setContentView(int), or navigationBar is null. GONE also removes the bar's
     * space.
     */
    protected final void hideNavBar() {
        navigationBar.setVisibility(View.GONE);
        navigationBar.setOnClickListener(this);
    }

    /**
     * The View overloads skip the base layout, so navigationBar and baseContainer stay unset when
     * these are used.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(contentView, layoutParams);
    }

    @Override
    public void onNavBarItemClick(NavigationBarItem item) {
        if (item == NavigationBarItem.back)
            finish();
    }

    /**
     * Used by onStart after a background timeout when the user has no gesture password. Returning
     * false keeps the session.
     */
    protected boolean shouldVerifyUser() {
        return true;
    }

    /**
     * Views that use this activity as their listener go through the repeat filter before
     * onViewClick.
     */
    @Override
    public void onClick(View v) {
        if (!isRapidClick(v)) {
            onViewClick(v);
        }
    }

    protected void onViewClick(View view) {}

    protected boolean isTintedStatusBar() {
        return false;
    }

    /**
     * Example: view A clicked at t=0 passes. A second click at t=500 is dropped because 500 < 800
     * and the id matches, and lastClickTime moves to 500. A third click at t=1200 is only 700
     * later, so it is dropped too. A different view clicked at t=500 passes.
     */
    private boolean isRapidClick(View v) {
        long duration = System.currentTimeMillis() - lastClickTime;
        if (duration < clickInterval && lastClickViewId == v.getId()) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        lastClickViewId = v.getId();
        return false;
    }

    /**
     * Reports the class simple name and the user's mobile, or "" when there is no user. Any
     * failure is ignored so resume is never interrupted.
     */
    private void reportPageStatistic() {
        if (!isStatisticEnabled())
            return;
        try {
            String simpleName = this.getClass().getSimpleName();
            LogUtil.logEmpty();
            User user = ApplicationEx.getInstance().getSession().getUser();
            String mobile = user != null ? user.getMobile() : "";
            StatisticManager.getInstance().trackActivityPage(simpleName, mobile);
        } catch (Exception e) {
        }
    }

    protected boolean isStatisticEnabled() {
        return true;
    }
}
