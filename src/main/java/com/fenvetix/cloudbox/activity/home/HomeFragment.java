/*
 * Drives the home screen. It decides which of four top views is visible: the no-role panel, the
 * no-merchant panel, the merchant-review panel or the paged header. It also fills the transaction
 * and instant-withdrawal cards and lists configured businesses in a grid. onResume and
 * pull-to-refresh call refreshMerchantInfo, which either reuses the merchant info cached in
 * ApplicationEx or requests it through HomeRequestManager. Every request gets the handler field,
 * and HomeFragment$ReplyHandler turns each reply into view changes by message code. merchantState
 * is assigned only by message 13 and selects how many header pages and indicator dots remain.
 */
package com.fenvetix.cloudbox.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.serializer.PascalNameFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.fenvetix.cloudbox.R;
import com.fenvetix.cloudbox.activity.HomeActivity;
import com.fenvetix.cloudbox.activity.adapter.HomeBusniessAdapter;
import com.fenvetix.cloudbox.activity.home.homerequest.HomeRequestManager;
import com.fenvetix.cloudbox.bean.Business;
import com.fenvetix.cloudbox.enumeration.MerchantInfoType;
import com.fenvetix.foundation.util.TypeConvertionUtil;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.bundle.BundleConfigManager;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.dao.UserDao;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.utils.ButtonUtil;
import com.fenvetix.ui.banner.ConvenientBanner;
import com.fenvetix.ui.component.CustomViewPager;
import com.fenvetix.ui.component.LabelItemView;
import com.fenvetix.ui.component.NavigationBar;
import com.fenvetix.ui.refreshscrollview.LKLPushScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own grid-item, page-change and pull-to-refresh listener. Each view that bindViews
 * registers with this fragment has a matching id case in onViewClick.
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        CustomViewPager.OnPageChangeLister, LKLPushScrollView.OnScrollViewRefreshListener {
	private View rootView;
	/**
	 * Package-private so that HomeFragment$FinishRefreshTask$UiThreadStep can end its refresh
	 * state.
	 */
	LKLPushScrollView refreshScrollView;
	private LinearLayout scrollHeaderLayout;
	/**
	 * showMerchantState and refreshPagerForState remove pages from this pager according to the
	 * merchant kind and merchantState.
	 */
	CustomViewPager bannerPager;
	private ConvenientBanner bannerView;

	private NavigationBar navigationBar;
	// 交易汇总
	LinearLayout transactionSummaryLayout;
	RelativeLayout transactionEmptyLayout;
	TextView todayAmountText;
	LabelItemView todayIncomeLabel;

	private LinearLayout refreshTransactionLayout;
	private LinearLayout refreshLayout;

	// 即时提款
	LinearLayout withdrawalLayout; // 即时提款面板
	RelativeLayout withdrawEmptyLayout; // 提款信息获取失败时显示
	LabelItemView withdrawLabel;
	TextView balanceText;
	private LinearLayout d0BalanceLayout;

	LinearLayout activateLayout; // 立即提款开通面板
	Button increaseButton; // 立即提款开通按钮 增额
	TextView activateHintText; // 立即提款开通提示语

	// 商户审核
	RelativeLayout merchantReviewLayout;
	private TextView reviewStatusText;
	private Button merchantInfoButton;

	private ImageView userGuideButton;

	private LinearLayout businessContainer;

	private GridView businessGrid;
	private HomeBusniessAdapter businessAdapter;
	/**
	 * Backing list shared with businessAdapter. loadBusinessConfig refills it in place, and
	 * onItemClick indexes into it by grid position.
	 */
	private List<Business> businesses = new ArrayList<Business>();
	private LinearLayout indicatorLayout; // 轮播指示器
	/**
	 * Index of the dot that is highlighted whenever the pager is rebuilt.
	 */
	private int currentPage = 0;
	/**
	 * Title used when the cached merchant has no usable name or its contract has not succeeded.
	 */
	private String storeName = "我的店铺"; //默认店铺名称
	private Button activateButton,buyButton;
	RelativeLayout noMerchantLayout,noRoleLayout; //无角色无商户
	private Button selectRoleButton; //选择角色
	private LinearLayout pageOneLayout,pageTwoLayout;
	private RelativeLayout pageThreeLayout;
	/**
	 * At 0, refreshPagerForState and showMerchantState keep more header pages than for values
	 * above 0. Negative values match none of their branches.
	 */
	int merchantState = 0;
	/**
	 * Set by showMerchantState for a NONE-type merchant. It is true when merchants exist, and then
	 * the select-role button opens merchant info instead of role selection.
	 */
	private Boolean hasDefaultMerchant = false;
	HomeActivity homeActivity;
	/**
	 * Created during field initialization, so the no-argument Handler constructor binds it to the
	 * Looper of the thread that constructs the fragment. Every HomeRequestManager call here passes
	 * it so replies come back.
	 */
	Handler handler = new HomeFragment$ReplyHandler(this);
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// homeActivity must be set first because initNavigationBar, bindViews and the adapter
		// built in bindViews all use it.
		homeActivity = (HomeActivity) getActivity();
		// With a null parent, the layout params declared on the layout root are not applied.
		rootView = inflater.inflate(R.layout.fragment_home, null);
		initNavigationBar();
		bindViews();
		// Must run after bindViews because it fills businessAdapter and measures businessGrid.
		loadBusinessConfig();
		refreshScrollView.smoothScrollTo(0, 0);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads merchant data on every resume, including the first one after onCreateView.
		refreshMerchantInfo();
	}
	
	/**
	 * 显示商户消息
	 * */
	void showMerchantState(MerchantInfo merchantInfo) {
		// /////////////////////////////////////--无商户--/////////////////////////////////////////////////
		if (MerchantInfoType.NONE.getName().equals(merchantInfo.getType())) {
			// NONE type shows the no-role panel, and merchantCount sets the button label and
			// hasDefaultMerchant. A count of 0 leads to role selection; a count of 3 leads to the
			// default-merchant page.
			showNoRoleLayout();
			if(merchantInfo.getMerchantCount() == 0){
				selectRoleButton.setText(" 选择角色 ");
				hasDefaultMerchant = false;
			}else{
				selectRoleButton.setText(" 选择默认商户 ");
				hasDefaultMerchant = true;
			}
			return;
		}

		// /////////////////////////////////////--商户待审核--/////////////////////////////////////////////////
		if (MerchantInfoType.MANAGER.getName().equals(merchantInfo.getType())
				&& (MerchantInfoType.CONTRACTSTATUSAPPLYING.getName().equals(
						merchantInfo.getContractStatus()) || MerchantInfoType.CONTRACTSTATUSFAILURE
						.getName().equals(merchantInfo.getContractStatus()))) {
			// A manager whose contract is applying or has failed sees the review panel. The pager
			// is hidden, and all indicator dots are cleared.
			showReviewLayout();
			setIndicatorCount(0);
			// Both outcomes enable the merchant-info button so the submitted details can be
			// opened; only the status text differs.
			if (MerchantInfoType.CONTRACTSTATUSAPPLYING.getName().equals(
					merchantInfo.getContractStatus())) {
				reviewStatusText.setText("您的开通商户在审核中");
				merchantInfoButton.setEnabled(true);
			} else if (MerchantInfoType.CONTRACTSTATUSFAILURE.getName()
					.equals(merchantInfo.getContractStatus())) {
				reviewStatusText.setText("您提交的资料有误,请修改");
				merchantInfoButton.setEnabled(true);
			}
			return;
		}

		// /////////////////////////////////////--商户初始化--/////////////////////////////////////////////////
		if (MerchantInfoType.MANAGER.getName().equals(merchantInfo.getType())
				&& MerchantInfoType.CONTRACTSTATUSSUCCESS.getName().equals(
						merchantInfo.getContractStatus())) {
			// A manager with a successful contract sees the pager panel, titled with the
			// merchant's name.
			showPagerLayout();
			navigationBar.setTitle(merchantInfo.getName());
			// For PRIVATE accounts, this method queries only the withdrawal card and leaves the
			// page set to refreshPagerForState.
			if (MerchantInfoType.PRIVATE.getName().equals(
					merchantInfo.getAccountKind())) {
				// A stored D0 status of "1" fetches the balance directly. Anything else, including
				// no stored status, fetches the account info.
				if ("1".equals(UserDao.getInstance().getD0Status())) {
					Log.e("商户已开通D0,查询DO余额--->>>", "queryD0Banlance1");
					HomeRequestManager.getInstance().queryD0Balance(homeActivity,handler);
				} else {
					Log.e("商户未开通D0--->>>", "queryD0Info0");
					HomeRequestManager.getInstance().queryD0Info(homeActivity,handler);
				}
			} else {
				// Other account kinds get the same pages as the MALE branches of
				// refreshPagerForState. At state 0 there are two dots and page two is removed;
				// above 0 there are no dots and pages two and three are removed.
				if(merchantState == 0){
					setIndicatorCount(2);
					selectIndicator(currentPage);
					bannerPager.removeView(pageTwoLayout);
					bannerPager.setCurrentItem(currentPage);
				}else if(merchantState > 0){
					setIndicatorCount(0);
					selectIndicator(currentPage);
					bannerPager.removeView(pageTwoLayout);
					bannerPager.removeView(pageThreeLayout);
				}
			}
			// Every manager with a successful contract also gets the transaction summary, whatever
			// the account kind.
			Log.e("商户查询交易汇总--->>>", "queryTransSummaryV20");
			HomeRequestManager.getInstance().queryTransSummary(homeActivity,handler);
			return;
		}
		
		//收银员
		if(MerchantInfoType.CASHIERS.getName().equals(merchantInfo.getType())){
			// Cashiers always get no dots and lose pages two and three, whatever merchantState is,
			// and then the transaction summary is queried. Any other type changes nothing.
			navigationBar.setTitle(merchantInfo.getName());
			showPagerLayout();
			setIndicatorCount(0);
			selectIndicator(currentPage);
			bannerPager.removeView(pageTwoLayout);
			bannerPager.removeView(pageThreeLayout);
			Log.e("收银员信息查询交易汇总--->>>", "queryTransSummaryV21");
			HomeRequestManager.getInstance().queryTransSummary(homeActivity,handler);
		}

	}

	/**
	 * 无角色界面
	 * */
	private void showNoRoleLayout() {
		// Each of these three helpers makes exactly one of the four top views visible and hides
		// the other three.
		noMerchantLayout.setVisibility(View.GONE);
		noRoleLayout.setVisibility(View.VISIBLE);
		merchantReviewLayout.setVisibility(View.GONE);
		bannerPager.setVisibility(View.GONE);
	}

	
	/**
	 * 有角色页面
	 * */
	private void showPagerLayout() {
		noMerchantLayout.setVisibility(View.GONE);
		noRoleLayout.setVisibility(View.GONE);
		merchantReviewLayout.setVisibility(View.GONE);
		bannerPager.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 商户待审核
	 * */
	private void showReviewLayout() {
		noMerchantLayout.setVisibility(View.GONE);
		noRoleLayout.setVisibility(View.GONE);
		merchantReviewLayout.setVisibility(View.VISIBLE);
		bannerPager.setVisibility(View.GONE);
	}
	
	/** 按商户状态刷新页面*/
	final void refreshPagerForState(int merchantState) {
		// Reads the cached ApplicationEx merchant, not a message. For a PRIVATE manager with a
		// successful contract, a state above 0 removes page three and shows two dots. State 0
		// keeps all three pages with three dots. The parameter shadows the field, and every caller
		// passes the field.
		if(merchantState > 0  && ApplicationEx.getInstance().getMerchantInfo() != null 
				&& MerchantInfoType.PRIVATE.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getAccountKind()) 
				&& MerchantInfoType.MANAGER.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getType()) 
				&& MerchantInfoType.CONTRACTSTATUSSUCCESS.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getContractStatus())){
			setIndicatorCount(2);
			selectIndicator(currentPage);
			bannerPager.removeView(pageThreeLayout);
			bannerPager.setCurrentItem(currentPage);
			return;
		}else if(merchantState == 0  && ApplicationEx.getInstance().getMerchantInfo() != null 
				&& MerchantInfoType.PRIVATE.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getAccountKind()) 
				&& MerchantInfoType.MANAGER.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getType()) 
				&& MerchantInfoType.CONTRACTSTATUSSUCCESS.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getContractStatus())){
			setIndicatorCount(3);
			selectIndicator(currentPage);
			bannerPager.setCurrentItem(currentPage);
			return;
		}
		
		// For a MALE manager with a successful contract, a state above 0 removes pages two and
		// three and shows no dots. State 0 removes page two and shows two dots. A null cached
		// merchant, any other kind, type or status, or a negative state changes nothing.
		if(merchantState > 0  && ApplicationEx.getInstance().getMerchantInfo() != null 
				&& MerchantInfoType.MALE.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getAccountKind()) 
				&& MerchantInfoType.MANAGER.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getType()) 
				&& MerchantInfoType.CONTRACTSTATUSSUCCESS.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getContractStatus())){
			setIndicatorCount(0);
			selectIndicator(currentPage);
			bannerPager.removeView(pageTwoLayout);
			bannerPager.removeView(pageThreeLayout);
			bannerPager.setCurrentItem(currentPage);
			return;
		}else if(merchantState == 0  && ApplicationEx.getInstance().getMerchantInfo() != null
				&& MerchantInfoType.MALE.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getAccountKind()) 
				&& MerchantInfoType.MANAGER.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getType()) 
				&& MerchantInfoType.CONTRACTSTATUSSUCCESS.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getContractStatus())){
			setIndicatorCount(2);
			selectIndicator(currentPage);
			bannerPager.removeView(pageTwoLayout);
			bannerPager.setCurrentItem(currentPage);
			return;
		}
	}

	private void initNavigationBar() {
		navigationBar = homeActivity.getNavigationBar();
		// The cached name becomes the title only if it is non-null and non-empty and the contract
		// succeeded; otherwise the default store name stays.
		if(ApplicationEx.getInstance().getMerchantInfo() != null && ApplicationEx.getInstance().getMerchantInfo().getName()!= null 
				&& !"".equals(ApplicationEx.getInstance().getMerchantInfo().getName()) && MerchantInfoType.CONTRACTSTATUSSUCCESS.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getContractStatus())){
			storeName = ApplicationEx.getInstance().getMerchantInfo().getName();
		}
		navigationBar.setTitle(storeName);
		// The back slot carries the buy icon. HomeFragment$NavBarClickListener opens the buy page when
		// it is tapped.
		navigationBar.setBackImage(R.drawable.navigationbar_buyicon);
		navigationBar.setRightVisibility(View.GONE);
		navigationBar.setOnNavBarClickListener(new HomeFragment$NavBarClickListener(this));
	}

	private void bindViews() {
		refreshScrollView = (LKLPushScrollView) rootView.findViewById(R.id.home_smooth_scrollview);
		scrollHeaderLayout = (LinearLayout) rootView.findViewById(R.id.home_header_linear_layout);
		// The scroll view gets the activity and the header layout before the refresh listener is
		// set; pulls then reach onRefresh.
		refreshScrollView.attachTo(homeActivity, scrollHeaderLayout);
		refreshScrollView.setRefreshListener(this);
		
		bannerPager = (CustomViewPager) rootView.findViewById(R.id.home_header_pager);
		todayIncomeLabel = (LabelItemView) rootView.findViewById(R.id.home_today_total_income);
		withdrawLabel = (LabelItemView) rootView.findViewById(R.id.home_balance_item_label);
		todayAmountText = (TextView) rootView.findViewById(R.id.home_today_totalprice);
		balanceText = (TextView) rootView.findViewById(R.id.home_balance_totalprice_head);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.home_pager_indicator_layout);
		bannerView = (ConvenientBanner) rootView.findViewById(R.id.home_convenientBanner);
		
		businessContainer = (LinearLayout) rootView.findViewById(R.id.businessContainerLayout);
		businessGrid = (GridView) rootView.findViewById(R.id.businessGrid);
		
		noRoleLayout = (RelativeLayout) rootView.findViewById(R.id.home_fragment_noRole_bg);
		activateButton = (Button) rootView.findViewById(R.id.home_noRole_activate_btn);
		buyButton = (Button) rootView.findViewById(R.id.home_noRole_buy_btn);
		selectRoleButton =(Button) rootView.findViewById(R.id.home_noRole_selectRole_btn);
		transactionSummaryLayout = (LinearLayout) rootView.findViewById(R.id.home_transaction_summary_LinearLayout);
		transactionEmptyLayout = (RelativeLayout) rootView.findViewById(R.id.home_transaction_empty_layout);
		refreshTransactionLayout = (LinearLayout) rootView.findViewById(R.id.home_transaction_refresh_layout);
		withdrawalLayout = (LinearLayout) rootView.findViewById(R.id.home_LinearLayout_withdrawal);
		withdrawEmptyLayout = (RelativeLayout) rootView.findViewById(R.id.home_widthdraw_bg);
		d0BalanceLayout = (LinearLayout) rootView.findViewById(R.id.home_widthdraw_refresh_layout);
		noMerchantLayout = (RelativeLayout) rootView.findViewById(R.id.home_fragment_noMerchant_bg);
		refreshLayout = (LinearLayout) rootView.findViewById(R.id.home_refresh_layout);
		
		pageOneLayout = (LinearLayout) rootView.findViewById(R.id.pagerOne_id);
		pageTwoLayout = (LinearLayout) rootView.findViewById(R.id.pagerTwo_id);
		pageThreeLayout = (RelativeLayout) rootView.findViewById(R.id.pagerThree_id);
		activateLayout = (LinearLayout) rootView.findViewById(R.id.home_withdrawal_Activate);
		increaseButton = (Button) rootView.findViewById(R.id.home_withdrawal_Increase_Btn);
		activateHintText = (TextView) rootView.findViewById(R.id.home_withdrawal_Activate_text);
		merchantReviewLayout = (RelativeLayout) rootView.findViewById(R.id.home_fragment_merchantReview_layout);
		reviewStatusText = (TextView) rootView.findViewById(R.id.home_fragment_merchant_review_status);
		merchantInfoButton = (Button) rootView.findViewById(R.id.home_fragment_merchantInfo_btn);
		userGuideButton = (ImageView)rootView.findViewById(R.id.home_userguidebtn);
		// Like the buttons and refresh layouts registered at the end of this method, the guide
		// button is handled by its id in onViewClick.
		userGuideButton.setOnClickListener(this);
		//服务列表
		businessAdapter = new HomeBusniessAdapter(homeActivity, businesses);
		businessGrid.setAdapter(businessAdapter);
		businessGrid.setOnItemClickListener(this);
		// Page changes reach onPageSelected, which moves the highlighted dot.
		bannerPager.setOnPageChangeListener(this);
		
		activateButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		selectRoleButton.setOnClickListener(this);
		refreshTransactionLayout.setOnClickListener(this);
		d0BalanceLayout.setOnClickListener(this);
		refreshLayout.setOnClickListener(this);
		merchantInfoButton.setOnClickListener(this);
	}

	/**
	 * 查询商户信息
	 * */
	private void queryHomeInfo() {
		// The request carries the handler, so HomeFragment$ReplyHandler applies the result on that
		// handler's thread.
		HomeRequestManager.getInstance().queryMerchantInfo(homeActivity,handler);
	}

	/**
	 * Static so HomeFragment$NavBarClickListener can call it without a fragment reference. The
	 * no-role buy button uses it too.
	 */
	static void openBuy() {
		BusinessLauncher.getInstance().launch("buy");
	}

	@Override
	protected final void onViewClick(View view) {
		// The base class's click handling runs before the id switch.
		super.onViewClick(view);
		switch (view.getId()) {
		case R.id.home_noRole_activate_btn:
			BusinessLauncher.getInstance().launch("cloudBoxActivate");
			break;
		case R.id.home_noRole_buy_btn:
			openBuy();
			break;
		case R.id.home_noRole_selectRole_btn:
			// With a default merchant, the cached merchant info is serialized with
			// PascalNameFilter into a Bundle, and the merchantInfo page opens. A JSON error only
			// prints the trace, and the page still opens without extras.
			if(hasDefaultMerchant){
				Intent defaultMerchantIntent = new Intent();
				try {
					JSONObject mJsonObject = new JSONObject(com.alibaba.fastjson.JSONObject.toJSONString(ApplicationEx.getInstance().getMerchantInfo(),new PascalNameFilter(),new SerializerFeature[0]));
					Bundle mBundle = TypeConvertionUtil.jsonToBundle(mJsonObject);
					defaultMerchantIntent.putExtras(mBundle);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				BusinessLauncher.getInstance().launchWithIntent("merchantInfo",defaultMerchantIntent);
				return;
			}
			// Without a default merchant, role selection opens with isHideSkip set and
			// FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an existing instance of
			// the target.
			Intent mIntent = new Intent();
			mIntent.putExtra("isHideSkip", true);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			BusinessLauncher.getInstance().launchWithIntent("setroles",mIntent);
			break;
		case R.id.home_widthdraw_refresh_layout: // D0余额
			// Same rule as showMerchantState: a cached D0 status of "1" refreshes the balance;
			// anything else refreshes the account info.
			if ("1".equals(UserDao.getInstance().getD0Status())) {
				HomeRequestManager.getInstance().queryD0Balance(homeActivity,handler);
			} else {
				HomeRequestManager.getInstance().queryD0Info(homeActivity,handler);
			}

			break;
		// Retry from the transaction empty panel.
		case R.id.home_transaction_refresh_layout:
			Log.e("刷新交易汇总--->>>", "queryTransSummaryV22");
			HomeRequestManager.getInstance().queryTransSummary(homeActivity,handler);
			break;
		case R.id.home_withdrawal_Increase_Btn: // 提款立即开通
			BusinessLauncher.getInstance().launch("increase");
			break;
		// Uses the same serialization as the default-merchant path, whatever hasDefaultMerchant
		// holds.
		case R.id.home_fragment_merchantInfo_btn: //商户信息
			Intent merchantInfo = new Intent();
			try {
				JSONObject mJsonObject = new JSONObject(com.alibaba.fastjson.JSONObject.toJSONString(ApplicationEx.getInstance().getMerchantInfo(),new PascalNameFilter(),new SerializerFeature[0]));
				Bundle mBundle = TypeConvertionUtil.jsonToBundle(mJsonObject);
				merchantInfo.putExtras(mBundle);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			BusinessLauncher.getInstance().launchWithIntent("merchantInfo",merchantInfo);
			break;
		// Repeats only the merchant query. refreshMerchantInfo also requests the terminal count
		// and the user profile.
		case R.id.home_refresh_layout: //刷新页面
			queryHomeInfo();
			break;
		case R.id.home_balance_item_label: //提款点击
			BusinessLauncher.getInstance().launch("drawingMoney");
			break;
		case R.id.home_userguidebtn: //用户指南
			
			BusinessLauncher.getInstance().launch("userguide");
			
			break;
		default:
			break;
		}
	}


	/**
	 * 加载服务配置
	 */
	private void loadBusinessConfig() {
		BundleConfigManager.getInstance().loadConfig();
		JSONArray config = BundleConfigManager.getInstance().getConfig().optJSONArray("config");
		// Earlier entries are dropped so that repeated calls do not duplicate tiles.
		if(businesses.size() > 0){
			businesses.clear();
		}
		// With a missing or empty config array, the method returns after clearing and leaves the
		// adapter and the grid height untouched.
		if (config == null || config.length() <= 0) {
			return;
		}
		for (int i = 0; i < config.length(); i++) {
			// One Business per array element, in array order, which is also the grid order that
			// onItemClick relies on.
			Business business = new Business(config.optJSONObject(i));
			businesses.add(business);
		}
		businessAdapter.setBusinesses(businesses);
		// The height is measured after the list is filled, because setGridHeight asks the adapter
		// for item views.
		setGridHeight(businessGrid);
		businessAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onRefresh() {
		// The refresh indicator is scheduled to end 2000 ms later even when the reload below is
		// skipped, so it ends either way.
		new Handler().postDelayed(new HomeFragment$FinishRefreshTask(this), 2000L);
		// A refresh that ButtonUtil.isFastRefresh flags skips the reload.
		if(!ButtonUtil.isFastRefresh()){
			refreshMerchantInfo();
		}
	}
	
	/**
	 * 获取商户信息
	 * */
	private void refreshMerchantInfo(){
		//检查缓存中是否有商户
		if(ApplicationEx.getInstance().getMerchantInfo() != null && !"null".equals(ApplicationEx.getInstance().getMerchantInfo().getType()) && ApplicationEx.getInstance().getMerchantInfo().getType() != null 
				&& !"null".equals(ApplicationEx.getInstance().getMerchantInfo().getContractStatus()) && ApplicationEx.getInstance().getMerchantInfo().getContractStatus() != null 
				&& !MerchantInfoType.CONTRACTSTATUSAPPLYING.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getContractStatus())
				&& !MerchantInfoType.CONTRACTSTATUSFAILURE.getName().equals(ApplicationEx.getInstance().getMerchantInfo().getContractStatus())){
			// Cache path: a cached merchant with a real type and contract status that is neither
			// applying nor failed is shown at once, without a merchant query. The "null" checks
			// treat the literal text like a missing value. A failed contract falls to the query
			// branch.
			Log.e("已获取到商户信息-->>", "queryMyTerminalInfoCount0");
			queryTerminalCount();//查询终端信息
			showMerchantState(ApplicationEx.getInstance().getMerchantInfo());
		}else{
			// Otherwise the merchant info is requested instead of read from the cache.
			queryHomeInfo();
			Log.e("没有获取到商户信息-->>", "queryMyTerminalInfoCount0");
			queryTerminalCount(); //查询终端信息
		}
		// The user profile is queried on both paths.
		HomeRequestManager.getInstance().queryUserProfile(homeActivity,handler);
	}
	
	private void queryTerminalCount(){
		// Both refreshMerchantInfo paths call this with the same fixed filter string.
		HomeRequestManager.getInstance().queryTerminalCount(homeActivity,handler , "1|2|3");
	}
	
	/**
	 * GRIDVIEW 高度测算
	 * 
	 * @param gridView
	 */
	private static void setGridHeight(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		// Adds one item height per row of a two-column grid by sampling items 0, 2, 4 and so on.
		// Five items give three rows, measured at indices 0, 2 and 4.
		for (int i = 0; i < adapter.getCount(); i = i + 2) {
			// A fresh view is built for each sampled position, without a recycled view.
			View listItem = adapter.getView(i, null, gridView);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so each item reports its
			// natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight(); // 统计每行高度之和
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// The grid height is fixed to the summed row heights so all rows are laid out at once.
		// Pixel margins are then set on the same params.
		params.height = totalHeight;
		((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
		gridView.setLayoutParams(params);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rapid repeated taps are ignored through ButtonUtil.isFastDoubleClick.
		if (ButtonUtil.isFastDoubleClick()) {
			return;
		}
		// The grid position equals the list index because the adapter is built on this same list.
		openBusiness(businesses.get(position));
	}

	/*
	 * 打开功能
	 */
	private void openBusiness(Business business) {
		Intent intent = new Intent();
		// Each key of the business's parameter object becomes a string extra; {"a":1} gives extra
		// a with value "1".
		if (business != null && business.getParameter() != null
				&& business.getParameter().length() > 0) {
			Iterator<?> it = business.getParameter().keys();
			while (it.hasNext()) {
				String key = it.next().toString();
				intent.putExtra(key, business.getParameter().optString(key));
			}
		}
		//贷款业务单独处理
		if( business.getBusinessId().equals("wardenloan")){
			openLoanPage();
			return;
		}
		// Every other business is launched by its id with the collected extras.
		BusinessLauncher.getInstance().launchWithIntent(business.getBusinessId(),intent);
	}
	
	/**
	 * 打开贷款SDK
	 * */
	private void openLoanPage(){
		// The token reply is handled in HomeFragment$LoanTokenCallback.
		LKLRequest.create("queryLoanToken.do").setTag("GET")
				.setCallback(new HomeFragment$LoanTokenCallback(this, homeActivity)).send();
	}

	private void setIndicatorCount(int count) {
		// Old dots are removed so the dot count always equals the argument; calling with 3 and
		// then 2 leaves two dots.
		if (indicatorLayout.getChildCount() > 0) {
			indicatorLayout.removeAllViews();
		}
		for (int i = 0; i < count; i++) {
			// Dots start without an image; selectIndicator sets one.
			ImageView imageIndicator = new ImageView(homeActivity);
			imageIndicator.setPadding(10, 10, 10, 0);
			indicatorLayout.addView(imageIndicator);
		}

	}

	private void selectIndicator(int position) {
		// Loops over the pager's children, not the dots. getChildAt returns null for a missing
		// dot, so three pages with two dots skip index 2 through the null check.
		for (int i = 0; i < bannerPager.getChildCount(); i++) {
			ImageView indicatorImage = ((ImageView) indicatorLayout
					.getChildAt(i));
			if (indicatorImage != null) {
				if (position == i) {
					indicatorImage.setImageResource(R.drawable.home_current_icon);
				} else {
					indicatorImage
							.setImageResource(R.drawable.home_normal_icon);
				}
			}
		}
	}

	@Override
	public final void onPageSelected(int position) {
		// Highlights the dot for the newly selected page.
		selectIndicator(position);
	}
}
