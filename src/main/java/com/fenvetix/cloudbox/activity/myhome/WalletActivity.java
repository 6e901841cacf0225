/*
 * Shows the session user's wallet: total assets, balance, yesterday's income, bank-card and gift
 * counts, plus three progress bars giving each part's share of the total. initPage binds the views
 * once. Each onResume then either renders the wallet already held by the session user or, when its
 * total is null, fetches it from the server and renders the parsed result through showWallet. A
 * string preference keyed by the user's mobile number decides whether amounts are hidden; it is
 * read on every render and written by the toggle button. Clicks on the item rows open other
 * business screens, or a login prompt for the balance row when the user is not authenticated.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.cloudbox.R;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.request.menu.WalletRequestFactory;
import com.fenvetix.platform.statistic.StatisticManager;
import com.fenvetix.ui.banner.ConvenientBanner;
import com.fenvetix.ui.component.LabelItemView;
import com.fenvetix.ui.dialog.AlertDialog;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * @category 我的钱包
 */
public class WalletActivity extends AppBaseActivity {

    private Context         activityContext;
    private Resources       resources;
    /**
     * Refreshed from the session user's auth flag on every onResume. It decides whether the
     * balance row shows an amount or the not-logged-in text, and whether tapping that row opens
     * the wallet detail or the login dialog.
     */
    private boolean 		loggedIn;
    /**
     * Mirrors the stored visibility flag. showWallet sets it from preferences and the toggle click
     * flips it, so it picks the branch the next toggle takes.
     */
    private Boolean			amountVisible = true;
    
    private ConvenientBanner banner;
    private RelativeLayout bannerContainer;
    private LinearLayout indicatorLayout;
    LinearLayout    contentLayout;
    ProgressBar     loadingProgress;
    /** 相关账户计算 */
    private TextView 		balanceText;
    private ProgressBar		totalProgress;
    private ProgressBar		firstProgress;
    private ProgressBar		secondProgress;
    
    /** 金额可见LinearLayout */
    private LinearLayout 	amountLayout;
    /** 金额不可见图 */
    private ImageView		hiddenAmountIcon;
    /** 金额状态图按钮  */
    private ImageButton		visibilityToggle;
    /** 重试TextView */
    TextView retryText;
    /** 余额调用接口 */
    User.Wallet wallet;
    /**
     * Raw returnData of the last successful wallet request, kept alongside the parsed wallet.
     */
    JSONObject walletJson;
    /** label1-balanceItem    label2-incomeItem    label3-cardItem    label4-giftItem */
    private LabelItemView balanceItem, incomeItem, cardItem, giftItem;

    @Override
    protected final void initPage() {
        this.activityContext  = this;
        // Application-level resources, used for the screen width, colors and strings.
        this.resources        = ApplicationEx.getInstance().getResources();
        this.setContentView(R.layout.wallet);

        // This binds the views and click listeners. It must run after setContentView, because
        // every later method reads these fields.
        this.bindViews();
    }

    /**
     * 查询钱包信息
     */
    private void requestWalletInfo() {
    	User user = ApplicationEx.getInstance().getSession().getUser();
        // The session user's mobile number is the only parameter sent with the wallet query.
        WalletRequestFactory.createWalletInfoRequest(user.getMobile())
        .setCallback(new LKLCallbackHandler(this) {
        	@Override
        	protected final void onSuccess(LKLResponse response, Response resp) {
        		super.onSuccess(response, resp);
	            // returnData is parsed into a wallet with fromJson. The content is revealed and
	            // the spinner hidden before showWallet renders it.
	            walletJson = response.returnData;
	            wallet = new User().getWallet();
	            wallet.fromJson(walletJson);
        		
        		if(contentLayout != null) 
        			contentLayout.setVisibility(View.VISIBLE);
        		
        		if(loadingProgress != null) 
        			loadingProgress.setVisibility(View.GONE);
        		
        		showWallet(wallet);
        	}
        	
        	@Override
        	protected final void onComplete(boolean isSuccess,LKLResponse response, com.fenvetix.foundation.net.Response resp,java.lang.Throwable error) {
        		// Called with the success flag when the request ends. This body does not check
        		// isSuccess, so it shows the retry text and hides the spinner in both outcomes.
        		super.onComplete(isSuccess, response, resp, error);
        		if(retryText != null)
	        		retryText.setVisibility(View.VISIBLE);
	        	if(loadingProgress != null)
	        		loadingProgress.setVisibility(View.GONE);
        	}
        	
        	 @Override
        	protected final boolean isShowToast() { return false; };
        	@Override
        	protected final boolean isShowProgress() { return false; };

        }).send();
    }

	/**
     * 初始化控件
     */
    private void bindViews() {
    	int width = resources.getDisplayMetrics().widthPixels;
    	
    	bannerContainer = (RelativeLayout) findViewById(R.id.ad_banner_container);
    	// The banner keeps a 750:210 width-to-height ratio with integer division. For example, a
    	// 1080-pixel-wide screen gives 1080*210/750 = 302 pixels.
    	bannerContainer.getLayoutParams().height = width * 210 / 750;
    	banner = (ConvenientBanner) findViewById(R.id.ad_banner);
    	indicatorLayout = (LinearLayout) findViewById(R.id.ad_default_view);
        contentLayout   = (LinearLayout) findViewById(R.id.content_view);
        loadingProgress = (ProgressBar) findViewById(R.id.progress_bar);
        balanceText		= (TextView) findViewById(R.id.wallet_text_view);
		balanceText.getPaint().setFakeBoldText(true);
		retryText = (TextView) findViewById(R.id.textView_assets);
		amountLayout = (LinearLayout) findViewById(R.id.amount_layout);
		hiddenAmountIcon = (ImageView) findViewById(R.id.hidden_amount_wallet_icon);
		visibilityToggle = (ImageButton) findViewById(R.id.visibility_btn);
		totalProgress 	= (ProgressBar) findViewById(R.id.progress_drawable_wallet);
		firstProgress	= (ProgressBar) findViewById(R.id.progress_week_wallet);
		secondProgress  = (ProgressBar) findViewById(R.id.progress_month_wallet);
		balanceItem		= (LabelItemView) findViewById(R.id.label1);
		incomeItem		= (LabelItemView) findViewById(R.id.label2);
		cardItem		= (LabelItemView) findViewById(R.id.label3);
		giftItem		= (LabelItemView) findViewById(R.id.label4);
		
        // All four item rows, the toggle and the retry text send clicks to this activity, where
        // onViewClick tells them apart by view id.
        balanceItem.setOnClickListener(this);
        incomeItem.setOnClickListener(this);
		cardItem.setOnClickListener(this);
		giftItem.setOnClickListener(this);
		visibilityToggle.setOnClickListener(this);
		this.retryText.setOnClickListener(this);
    }

    @Override
	protected void onResume() {
		super.onResume();
		
		// Read again on each resume, so an auth change made on another screen shows up when the
		// user comes back.
		loggedIn = ApplicationEx.getInstance().getSession().getUser().getAuthFlag();
		if (navigationBar != null) {
			navigationBar.setTitle("钱包");
		}
		// A null total on the session wallet counts as not yet loaded and starts a request.
		// Otherwise the session wallet is rendered with no network call.
		if (ApplicationEx.getInstance().getSession().getUser().getWallet().getAllTotal() == null) {
			requestWalletInfo();
		}else {
			this.showWallet(ApplicationEx.getInstance().getSession().getUser().getWallet());	
		}

		StatisticManager.getInstance().trackFragmentPage("WalletFragment");
	}
	
    
    /**
     * 展示钱包金额
     * 
     * @param wallet
     */
    public final void showWallet(User.Wallet wallet) {
    	// All rendering is inside one try. A null field or a parse failure stops rendering at that
    	// point and the exception is only printed, while views updated before it keep their new
    	// values.
    	try {
    		// "#0.00" forces at least one integer digit and two decimals, e.g. 5.5 becomes "5.50"
    		// and 1234.567 becomes "1234.57".
    		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
			if(balanceText != null){
				// An empty total or the literal string "null" both show as "0.00".
				balanceText.setText(!TextUtils.isEmpty(wallet.getAllTotal()) && !"null".equals(wallet.getAllTotal()) ? wallet.getAllTotal() : "0.00");
			} 
			
			//判断金额可见不可见，从已存的值去判断
			String visibilityFlag = LklPreferences.getInstance().getString(ApplicationEx.getInstance().getSession().getUser().getMobile());
			// Only the exact stored string "false" hides the amounts. Any other stored value shows
			// them.
			if (visibilityFlag.equals("false")) {
				amountLayout.setVisibility(View.GONE);
				hiddenAmountIcon.setVisibility(View.VISIBLE);
				visibilityToggle.setImageResource(R.drawable.icon_asset_invisible);
				amountVisible = false;
			}else {
				amountLayout.setVisibility(View.VISIBLE);
				hiddenAmountIcon.setVisibility(View.GONE);
				visibilityToggle.setImageResource(R.drawable.icon_asset_visible);
				amountVisible = true;
			}
			// Authenticated users see the formatted balance in orange. Others see the
			// not-logged-in string in gray.
			if(loggedIn){
				balanceItem.setValueTextColor(resources.getColor(R.color.item_text_Orange));
				balanceItem.setValueText(decimalFormat.format(wallet.getBalance()) + "元");
			}else {
				balanceItem.setValueTextColor(resources.getColor(R.color.item_text_Gray));
				balanceItem.setValueText(resources.getString(R.string.unlogin_text));
			}
			//收益
			if("0".equals(wallet.getFoundFlag())){
				// A foundFlag of "0" shows the promotional text instead of yesterday's income.
				// updateProgress uses the same flag to keep the two investment bars at zero.
				incomeItem.setValueText("轻松赚点钱");
			}else {
				incomeItem.setValueText("昨日收益 " + wallet.getDayIncome() + "元");	
			}
			
			// Counts are concatenated as returned, with no formatting.
			cardItem.setValueText(wallet.getBankCardCount() + "张");
			giftItem.setValueText(wallet.getGiftNum() + "个");
			
			updateProgress(wallet);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Sets each bar's secondary progress to that part's percentage of the total. An empty or
     * "null" total zeroes all three bars.
     */
    private void updateProgress(User.Wallet wallet) {
    	// 可用余额进度条
    	if("null".equals(wallet.getAllTotal()) || TextUtils.isEmpty(wallet.getAllTotal())){
    		totalProgress.setSecondaryProgress(0);
    		firstProgress.setSecondaryProgress(0);
    		secondProgress.setSecondaryProgress(0);
    	} else {
    		// Fractions are truncated by the int cast. For example, balance 250 with total "1000"
    		// gives 25, and current "300" and regular "450" give 30 and 45.
    		int BalanceProgress = (int) (wallet.getBalance() / Double.parseDouble(wallet.getAllTotal()) * 100);
    		int WeekProgress = 0;
    		int MonthProgress = 0;
    		if(!"0".equals(wallet.getFoundFlag())){
    			WeekProgress = (int) (Double.parseDouble(wallet.getCurrentTotal()) / Double.parseDouble(wallet.getAllTotal()) * 100);
    			MonthProgress = (int) (Double.parseDouble(wallet.getRegularTotal()) / Double.parseDouble(wallet.getAllTotal()) * 100);
    		}
    		
    		totalProgress.setSecondaryProgress(BalanceProgress);
    		firstProgress.setSecondaryProgress(WeekProgress);
    		secondProgress.setSecondaryProgress(MonthProgress);
    	}
    }

    @Override
    protected void onPause() {
    	super.onPause();
    }

	@Override
	protected void onViewClick(View v) {
		super.onViewClick(v);
        // Dispatches on the clicked view's id. The balance row is the only one gated by loggedIn;
        // the others launch their business by name.
        switch (v.getId()) {
        	case R.id.label1:
        		if (loggedIn) {
        			startActivity(new Intent(this.activityContext, MyWalletActivity.class));
        		}else {
            		this.showLoginDialog();
				}
        		break;
                
		 	case R.id.label2:
		 		BusinessLauncher.getInstance().launch("wealth");
		 		break;
		 		
	 		case R.id.label3:
	 			BusinessLauncher.getInstance().launch("myBankCard");
	 			break;
	 		case R.id.creadit_label3:
	 			BusinessLauncher.getInstance().launch("coupon");
	 			break;
	 			
	 		case R.id.label4:
	 			BusinessLauncher.getInstance().launch("gift");
	 			break;
	 		//重试
	 		case R.id.textView_assets:
	 			// Retry shows the spinner, hides the retry text and sends the wallet query again.
	 			this.loadingProgress.setVisibility(View.VISIBLE);
	            this.retryText.setVisibility(View.GONE);
	            this.requestWalletInfo();
	            break;
	            
	        case R.id.visibility_btn:
	        	// Each branch writes "false" or "true" under the mobile-number key, which
	        	// showWallet reads back on the next render.
	        	if (amountVisible) {
		        	amountLayout.setVisibility(View.GONE);
					hiddenAmountIcon.setVisibility(View.VISIBLE);
					amountVisible = false;
					visibilityToggle.setImageResource(R.drawable.icon_asset_invisible);
					//存储金额状态到本地
					LklPreferences.getInstance().putString(ApplicationEx.getInstance().getSession().getUser().getMobile(), "false");
				}else {
					amountLayout.setVisibility(View.VISIBLE);
					hiddenAmountIcon.setVisibility(View.GONE);
					amountVisible = true;
					visibilityToggle.setImageResource(R.drawable.icon_asset_visible);
					//存储金额状态到本地
					LklPreferences.getInstance().putString(ApplicationEx.getInstance().getSession().getUser().getMobile(), "true");
				}
	            break;
        }
	}

    
	/**
	 * 跳转登录AlertDialog
	 */
	private void showLoginDialog() {
		// Two-button prompt: button 0 cancels and only dismisses, button 1 also launches the
		// account-and-security business.
		AlertDialog dialog = new AlertDialog();
		dialog.setTitle("提示");
		dialog.setMessage(this.resources.getString(R.string.assets_risk));
		dialog.setButtonTexts(new String[] { getString(R.string.open_cancel), getString(R.string.atonce_login) });
		dialog.setButtonColors(R.color.text_blue_green, 0);
		dialog.setDelegate(new AlertDialog.AlertDialogDelegate() {
			@Override
			public final void onButtonClick(AlertDialog dialog, View view, int which) {
				super.onButtonClick(dialog, view, which);
				// The dialog is dismissed before any branch runs, so every button closes it.
				dialog.dismiss();
				switch (which) {
				case 0:
					break;
					
				case 1:
					BusinessLauncher.getInstance().launch("accountandsecurity");
					break;
					
				default:
					break;
				}
			}
		});
		dialog.show(this.getSupportFragmentManager());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
