package com.galsanex.gfdagent.sdk.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsanex.cordova.engine.SystemWebChromeClient;
import com.galsanex.cordova.engine.SystemWebView;
import com.galsanex.cordova.engine.SystemWebViewClient;
import com.galsanex.cordova.engine.SystemWebViewEngine;
import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.pulltorefresh.library.PullToRefreshBase;
import com.galsanex.gfdagent.pulltorefresh.library.PullToRefreshBase.Mode;
import com.galsanex.gfdagent.pulltorefresh.library.PullToRefreshWebView;
import com.galsanex.gfdagent.sdk.DsApi;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.gfdagent.sdk.activity.base.BaseActivity;
import com.galsanex.gfdagent.sdk.model.NotificationModel;
import com.galsanex.gfdagent.sdk.net.CustomStringRequest;
import com.galsanex.gfdagent.sdk.net.RespError;
import com.galsanex.gfdagent.sdk.util.DialogUtil;
import com.galsanex.gfdagent.volley.net.RespListener;
import com.galsanex.treefinancetools.LogUtil;
import com.galsanex.treefinancetools.PreferenceUtils;
import com.galsanex.treefinancetools.StringUtils;
import com.galsanex.treefinancetools.ToastUtils;
import com.galsanex.treefinancetools.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GFDHomeActivity extends BaseActivity {

	PullToRefreshWebView pullRefreshWebView;
	String CURRENT_URL; // 当前tab页面的URL
	ImageButton operationButton;
	ImageButton backButton;
	ImageView loadingView;
	View newDot; // 新消息标识
	boolean hasMessage = false; // 是否有新消息标识
	boolean isShowNotificationTab1 = false;
	boolean hasDropNotification1 = false;
	boolean hasDropNotification2 = false;
	boolean isShowNotificationTab2 = false;
	ImageButton newsButton;
	TextView titleView;
	RelativeLayout headerLayout;
	RadioGroup tabGroup;
	RadioButton swTab, myTab, settingTab;
	View shadeView;
	String phoneNumber;
	String userType;
	List<NotificationModel> listData;
	int from;
	String cordovaTitle;
	String cordovaClass;
	String cordovaUrl;
	int indexTab;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置屏幕显示
		setContentView(R.layout.activity_infocomp_home);

		// 初始化控件并进行控件的相应操作
		bindViews();

		// 获取并处理Intent中传递的参数
		readIntentExtras();

		// 获取WebView,并设置WebView和WebChromeClient
		setupWebView();

		// 设置tab选择
		initTabs();
		// 选择选中到tab
		selectIndexTab();
		// 跳转后页面
		launchCordovaActivity();

		// 获取数据
		initData();
	};

	/**
	 * 获取并处理Intent中传递的参数
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra defaults to 0. A from value of 0 opens no page, and an index of 0
			// selects the apply tab.
			from = intent.getIntExtra("from", 0);
			cordovaTitle = intent.getStringExtra("cordova_title");
			cordovaClass = intent.getStringExtra("cordova_class_name");
			indexTab = intent.getIntExtra("index", 0);
			cordovaUrl = DsApi.buildUrl(intent.getStringExtra("cordova_load_url"));
		}
	}

	public void navigateTo(String title, String clazz, String url, int index, int from) {
		this.from = from; // 从哪儿来
		this.cordovaTitle = title; // 目标页面的标题
		this.cordovaClass = clazz; // 目标页面的类名
		this.indexTab = index; // 目标页面是第几个tab页面
		this.cordovaUrl = DsApi.buildUrl(url); // 目标页面加载的URL

		// 选择选中到tab
		selectIndexTab();
		// 跳转后页面
		launchCordovaActivity();
	}

	/**
	 * 选择选中到tab
	 */
	private void selectIndexTab() {
		// The view and WebView calls are posted to the UI thread because navigateTo is public. An
		// index of 1 means mine, 2 means cheats, and any other value means apply.
		runOnUiThread(new Runnable() {
			public void run() {
				if (indexTab == 1) {
					CURRENT_URL = DsApi.buildUrl(String.format(DsApi.H5_URL_FORMAT, DsApi.PAGE_MINE));
					// If the target tab is already selected, the URL is loaded directly. Otherwise
					// check() fires the listener in initTabs, which sets the same CURRENT_URL and
					// loads it.
					if (myTab.isChecked()) {
						webView.loadUrl(CURRENT_URL);
					} else {
						tabGroup.check(R.id.rbtn_qz);
					}
				} else if (indexTab == 2) {
					CURRENT_URL = DsApi.buildUrl(String.format(DsApi.H5_URL_FORMAT, DsApi.PAGE_CHEATS));
					if (settingTab.isChecked()) {
						webView.loadUrl(CURRENT_URL);
					} else {
						tabGroup.check(R.id.rbtn_mj);
					}
				} else {
					CURRENT_URL = DsApi.buildUrl(String.format(DsApi.H5_URL_FORMAT, DsApi.PAGE_APPLY));
					if (swTab.isChecked()) {
						webView.loadUrl(CURRENT_URL);
					} else {
						tabGroup.check(R.id.rbtn_sw);
					}
				}
			}
		});
	}

	/**
	 * 跳转到目标页面
	 */
	private void launchCordovaActivity() {
		try {
			// A page is opened only for from values 2 and 6 and a non-blank class name. Any
			// failure, such as an unknown class, is caught and logged so the home screen stays up.
			// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target instead of
			// stacking a new one.
			if ((from == 2 || from == 6) && StringUtils.isNotTrimBlank(cordovaClass)) { // 从指定来源进入时，打开相应页面
				Intent intent = new Intent();
				intent.setClassName(GFDHomeActivity.this, cordovaClass);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("cordova_title", cordovaTitle);
				if (StringUtils.isNotTrimBlank(cordovaUrl)) {
					intent.putExtra("cordova_load_url", DsApi.buildUrl(cordovaUrl));
				}
				startActivity(intent);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initData() {
		// User type is requested only for a logged-in user with a non-empty id. Tab1 notifications
		// are always requested.
		if (GFDAgent.getInstance().getLoginUserInfo() != null && !GFDAgent.getInstance().getLoginUserInfo().getUserId().isEmpty()) {
			// 获取用户类型
			fetchUserType();
		}

		// 获取当前公告信息
		loadNotifications(tabkey1);
	}

	@Override
	public void onResume() {
		super.onResume();
		checkNewMessages();
	}

	/**
	 * 设置tab选择
	 */
	private void initTabs() {
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rbtn_sw) {// 申请
					operationButton.setImageResource(R.drawable.btn_infocomp_notifications_selector);
					titleView.setText(R.string.infocomp_home_shenqing);
					// 加载当前tab页面
					CURRENT_URL = DsApi.buildUrl(String.format(DsApi.H5_URL_FORMAT, DsApi.PAGE_APPLY));
					webView.loadUrl(CURRENT_URL);
					// On the apply tab, the operation button shows only if the last tab1
					// notification response held items.
					if (hasDropNotification1) {
						ViewUtils.setInvisible(operationButton, false);
					} else {
						ViewUtils.setInvisible(operationButton, true);
					}
					ViewUtils.setInvisible(newsButton, false);
					if (hasMessage) {  
						ViewUtils.setInvisible(newDot, false);
					} else {
						ViewUtils.setInvisible(newDot, true);
					}
					setOperationClickListener();
					// 请求网络，获取公告信息
					loadNotifications(tabkey1);
					

				} else if (checkedId == R.id.rbtn_qz) {// 我的
					// Without login only a toast is shown. The title, page and buttons keep the
					// previous tab's state.
					if (GFDAgent.getInstance().getLoginUserInfo() == null) { // 未登录时提示
						ToastUtils.showShort(GFDAgent.getInstance().getAppContext(), R.string.infocomp_no_logininfo_tip);
					} else { // 已登录
						operationButton.setImageResource(R.drawable.btn_infocomp_notifications_selector);
						titleView.setText(R.string.infocomp_home_wode);
						// 加载当前tab页面
						CURRENT_URL = DsApi.buildUrl(String.format(DsApi.H5_URL_FORMAT, DsApi.PAGE_MINE));
						webView.loadUrl(CURRENT_URL);
						if (hasDropNotification2  ) {
							ViewUtils.setInvisible(operationButton, false);
						} else {
							ViewUtils.setInvisible(operationButton, true);
						}
						setOperationClickListener();
						ViewUtils.setInvisible(newsButton, true);
						ViewUtils.setInvisible(newDot, true);
						// 请求网络，获取公告信息
						loadNotifications(tabkey2);
					}
				} else if (checkedId == R.id.rbtn_mj) { // 密机
					if (GFDAgent.getInstance().getLoginUserInfo() == null) {
						ToastUtils.showShort(GFDAgent.getInstance().getAppContext(), R.string.infocomp_no_logininfo_tip);
					} else {
						ViewUtils.setInvisible(newsButton, true);
						ViewUtils.setInvisible(newDot, true);
						operationButton.setImageResource(R.drawable.btn_infocomp_setting_selector);
						titleView.setText(R.string.infocomp_home_miji);
						ViewUtils.setInvisible(operationButton, false);
						setOperationClickListener();
						CURRENT_URL = DsApi.buildUrl(String.format(DsApi.H5_URL_FORMAT, DsApi.PAGE_CHEATS));
						webView.loadUrl(CURRENT_URL);
					}
				}
			}
		});
		// Setting the listener does not fire it, so the default apply page is loaded here
		// directly.
		setOperationClickListener();
		CURRENT_URL = DsApi.buildUrl(String.format(DsApi.H5_URL_FORMAT, DsApi.PAGE_APPLY));
		webView.loadUrl(CURRENT_URL);
	}

	/**
	 * 设置操作按钮的点击事件
	 */
	public void setOperationClickListener() {
		operationButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The action depends on the tab checked at click time, so one listener serves
				// every tab. Calling this again just replaces it with an identical listener.
				if (tabGroup.getCheckedRadioButtonId() == R.id.rbtn_mj) {
					startActivity(new Intent(GFDHomeActivity.this, UserSettingActivity.class));
				} else {
					DialogUtil.showNoticeDialog(GFDHomeActivity.this, listData);
				}
			}
		});
	}

	/**
	 * 初始化控件并进行控件的相应操作
	 */
	private void bindViews() {
		phoneNumber = getIntent().getStringExtra("agent_phone_number");
		backButton = (ImageButton) ViewUtils.findViewById(this, R.id.ibtn_back);
		titleView = (TextView)ViewUtils.findViewById(this, R.id.tv_title);
		headerLayout = (RelativeLayout) ViewUtils.findViewById(this, R.id.llyt_header);
		operationButton = (ImageButton) ViewUtils.findViewById(this, R.id.ibtn_operation);
		newsButton = (ImageButton) ViewUtils.findViewById(this, R.id.ibtn_news);
		newDot = ViewUtils.findViewById(this, R.id.view_hasnew);
		tabGroup = (RadioGroup) ViewUtils.findViewById(this, R.id.rg_home);
		swTab = (RadioButton) ViewUtils.findViewById(this, R.id.rbtn_sw);
		myTab = (RadioButton) ViewUtils.findViewById(this, R.id.rbtn_qz);
		settingTab = (RadioButton) ViewUtils.findViewById(this, R.id.rbtn_mj);
		pullRefreshWebView = (PullToRefreshWebView) ViewUtils.findViewById(this, R.id.pull_refresh_webview);
		shadeView = ViewUtils.findViewById(this, R.id.shade_view);
		loadingView = (ImageView) ViewUtils.findViewById(this, R.id.loading_iv);

		operationButton.setImageResource(R.drawable.btn_infocomp_notifications_selector);
		// 设置颜色
		headerLayout.setBackgroundColor(
				PreferenceUtils.getPrefInt(this, "agent_navbar_background_COLOR", getResources().getColor(R.color.infocomp_bg_header_creditman)));

		titleView.setTextColor(PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR", getResources().getColor(R.color.infocomp_yellow)));

		operationButton.setColorFilter(
				PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR", getResources().getColor(R.color.infocomp_yellow)));
		newsButton
				.setColorFilter(PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR", getResources().getColor(R.color.infocomp_yellow)));
		backButton
				.setColorFilter(PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR", getResources().getColor(R.color.infocomp_yellow)));

		titleView.setText(R.string.infocomp_home_shenqing);

		// A tabNumber of 3 shows all three tabs. A value of 2 shows only apply and mine, leaving
		// settingTab as the layout defines it. Any other value hides the whole tab bar.
		if (GFDAgent.tabNumber == 3) {
			ViewUtils.setGone(tabGroup, false);
			ViewUtils.setGone(swTab, false);
			ViewUtils.setGone(myTab, false);
			ViewUtils.setGone(settingTab, false);
		} else if (GFDAgent.tabNumber == 2) {
			ViewUtils.setGone(tabGroup, false);
			ViewUtils.setGone(swTab, false);
			ViewUtils.setGone(myTab, false);
		} else {
			ViewUtils.setGone(tabGroup, true);
		}
		ViewUtils.setInvisible(newsButton, false);
		// 初始隐藏静态的新消息标识
		ViewUtils.setInvisible(newDot, true);
		newsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dot is cleared locally at once. The next onResume check sets it again if the
				// server still reports messages.
				hasMessage = false;
				ViewUtils.setInvisible(newDot, true);
				startActivity(new Intent(GFDHomeActivity.this, GFDCordovaCommonActivity.class).putExtra("cordova_title", getString(R.string.infocomp_cheats_news))
						.putExtra("cordova_load_url", DsApi.buildUrl(String.format(DsApi.H5_URL_FORMAT, DsApi.PAGE_NEWS))));
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	void setRefreshMode(Mode mode) {
		// This skips re-applying the same mode on every progress callback.
		if (pullRefreshWebView.getMode() != mode) {
			pullRefreshWebView.setMode(mode);
		}
	}

	void startLoadingAnimation() {
		// The ImageView's drawable must be an AnimationDrawable, or this cast throws.
		AnimationDrawable ad = (AnimationDrawable) loadingView.getDrawable();
		if (!ad.isRunning()) {
			ad.start();
		}
	}

	void stopLoadingAnimation() {
		AnimationDrawable ad = (AnimationDrawable) loadingView.getDrawable();
		if (ad.isRunning()) {
			ad.stop();
		}
	}

	/**
	 * 配置WebView,设置WebViewClient和Activity的监听
	 */
	private void setupWebView() {
		SystemWebView webview = pullRefreshWebView.getRefreshableView();
		initWebView(webview);
		// initWebView runs first, and both clients below take their engine from webView.
		webview.setWebChromeClient(new SystemWebChromeClient((SystemWebViewEngine) webView.getEngine()) {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
				// Below 100 the overlay and animation are shown and pull-from-start is enabled. At
				// 100 they are hidden, and pulling is disabled unless the branch below applies.
				if (progress < 100) {
					ViewUtils.setGone(loadingView, false);
					ViewUtils.setGone(shadeView, false);
					setRefreshMode(Mode.PULL_FROM_START);
					startLoadingAnimation();
				} else {
					ViewUtils.setGone(loadingView, true);
					ViewUtils.setGone(shadeView, true);
					stopLoadingAnimation();
					if (pullRefreshWebView.isRefreshing() || pullRefreshWebView.getState() == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
						pullRefreshWebView.onRefreshComplete();
					} else {
						setRefreshMode(Mode.DISABLED);
					}
				}
			}
		});

		webview.setWebViewClient(new SystemWebViewClient((SystemWebViewEngine) webView.getEngine()) {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// 当WebView出现https证书错误时的处理
				handler.cancel();
				view.loadUrl("file:///android_asset/error.html?originalUrl=" + CURRENT_URL);
			};

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// 每当WebView请求网络出错时去加载错误页面
				view.loadUrl("file:///android_asset/tf_sdk_error.html?originalUrl=" + CURRENT_URL);
				ToastUtils.showShort(GFDAgent.getInstance().getAppContext(), "连接出错,请检查网络连接");
			}
		});
		pullRefreshWebView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<SystemWebView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<SystemWebView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				// Once the pull view returns to RESET, pulling is disabled again. This keeps pull
				// to refresh active only while a page is loading.
				if (state.name() == PullToRefreshBase.State.RESET.name()) {
					setRefreshMode(Mode.DISABLED);
				}
			};
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 获取并处理Intent中传递的参数
		readIntentExtras();
		// 选择选中到tab
		selectIndexTab();
		// 跳转后页面
		launchCordovaActivity();
		// 用原始URL重载当前页面
		webView.loadUrl(CURRENT_URL);
	}

	/**
	 * 检查新消息
	 */
	private void checkNewMessages() {
		RespListener mRespListener = new RespListener();
		mRespListener.errorListener = new RespError(this);
		mRespListener.successListener = new RespListener.OnRespSuccess() {
			@Override
			public void onSuccess(String response, String msg) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					JSONObject data = jsonObject.getJSONObject("data");
					hasMessage = data.optBoolean("hasMsg");
					// hasMessage is stored even when the dot stays hidden. The dot only shows
					// while the apply tab is checked and the activity is not finishing, and
					// onCheckedChanged shows it again when the user returns to that tab.
					if (hasMessage && newDot != null && !isFinishing() && tabGroup != null && tabGroup.getCheckedRadioButtonId() == R.id.rbtn_sw) {
						ViewUtils.setInvisible(newDot, false);
					} else {
						ViewUtils.setInvisible(newDot, true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CustomStringRequest request = new CustomStringRequest(1, String.format(DsApi.API_URL_FORMAT, "/msg/check"), mRespListener, null);
		executeRequest(request, false);
	}

	/**
	 * 获取用户类型
	 */
	private void fetchUserType() {
		RespListener mRespListener = new RespListener();
		mRespListener.errorListener = new RespError(this);
		mRespListener.successListener = new RespListener.OnRespSuccess() {
			@Override
			public void onSuccess(String response, String msg) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					userType = jsonObject.optString("data");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// If parsing fails, userType keeps its previous value. Only types "2" and "3"
				// switch to the mine tab, and any other value leaves the current tab.
				if ("2".equals(userType) || "3".equals(userType)) {
					dismissProgress();
					selectMyTab();
				}
			}
		};
		CustomStringRequest request = new CustomStringRequest(1, String.format(DsApi.API_URL_FORMAT, "/user/userType"), mRespListener, null);
		executeRequest(request, false);
	}

	// 公告tab
	private String tabkey1 = "tab1";
	//我的
	private String tabkey2 = "tab2";
   
	private void loadNotifications(final String tab) {
		RespListener mRespListener = new RespListener();
		mRespListener.errorListener = new RespError(this);
		mRespListener.successListener = new RespListener.OnRespSuccess() {

			@Override
			public void onSuccess(String response, String msg) {
				LogUtil.e("-------" + response);
				JSONObject jsonObject;
				// Each response fills its own list. Only the checked tab's response becomes the
				// operation button's list, and the delayed dialog shows its own response's list.
				final List<NotificationModel> notices = new ArrayList<NotificationModel>();
				boolean currentTab = (tabkey1.equals(tab) && tabGroup.getCheckedRadioButtonId() == R.id.rbtn_sw)
						|| (tabkey2.equals(tab) && tabGroup.getCheckedRadioButtonId() == R.id.rbtn_qz);
				if (currentTab) {
					listData = notices;
				}
				try {
					jsonObject = new JSONObject(response);
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					int size = jsonArray.length();
                    // Only tab1 and tab2 update a flag. Any other key changes neither flag.
                    if (size > 0) {
                    	if (tabkey1.equals(tab)) {
                    		hasDropNotification1 = true;
					    } else if (tabkey2.equals(tab)) {
					    	hasDropNotification2 = true;
					    } 
                    } else {
                    	if (tabkey1.equals(tab)) {
                    		hasDropNotification1 = false;
					    } else if (tabkey2.equals(tab)) {
					    	hasDropNotification2 = false;
					    } 
					}
					for (int i = 0; i < size; i++) {
						JSONObject od = jsonArray.optJSONObject(i);
						NotificationModel p = new NotificationModel(od);
						notices.add(p);
					}
					if (notices.size() > 0 ) {
						if (currentTab) {
							ViewUtils.setInvisible(operationButton, false);
						}
					} else {
						if (currentTab) {
							ViewUtils.setInvisible(operationButton, true);
						}
					}

					// 首次进来，延时500ms弹出对话框
					if (tabkey1.equals(tab) && !isShowNotificationTab1 && notices.size() > 0) {
						isShowNotificationTab1 = true;
						Handler noticeHandler = new Handler();
						noticeHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								DialogUtil.showNoticeDialog(GFDHomeActivity.this, notices);
							}
						}, 500);
					} else if (tabkey2.equals(tab) && !isShowNotificationTab2 && notices.size() > 0) {
						isShowNotificationTab2 = true;
						Handler noticeHandler = new Handler();
						noticeHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								DialogUtil.showNoticeDialog(GFDHomeActivity.this, notices);
							}
						}, 500);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		HashMap<String, String> params = new HashMap<String, String>();
		// The same tab key selects which flag and which dialog-shown flag the response updates.
		params.put("view", tab);
		CustomStringRequest request = new CustomStringRequest(1, String.format(DsApi.API_URL_FORMAT, "/notifications/v1"), mRespListener, params);
		executeRequest(request, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_CANCELED) {
			return;
		}
	}

	/**
	 * 选择我的
	 */
	public void selectMyTab() {
		tabGroup.check(R.id.rbtn_qz);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the first ACTION_UP of the back key finishes the activity, so back never steps
			// through WebView history. Down events and repeats go to super.
			if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
				finish();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
