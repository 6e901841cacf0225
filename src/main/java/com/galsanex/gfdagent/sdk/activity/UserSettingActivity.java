/*
 * Shows a user settings screen. It loads the layout, then fills the title and the saved user name,
 * and colors the header, title and back button from saved preference colors. It then makes three
 * rows open the FAQ page, the registration protocol page or the about screen. The first two pages
 * open in GFDCordovaCommonActivity, with a formatted URL and a title passed as extras. initViews
 * must run after setContentView, because it looks up views that only exist in that layout.
 */
package com.galsanex.gfdagent.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.sdk.DsApi;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.gfdagent.sdk.activity.base.BaseActivity;
import com.galsanex.treefinancetools.PreferenceUtils;
import com.galsanex.treefinancetools.ViewUtils;

public class UserSettingActivity extends BaseActivity {

	TextView		titleView;
	TextView        phoneView;
	RelativeLayout  headerLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_infocomp_user_setting);
		// Must come after setContentView, or the findViewById lookups return null and the setText
		// calls throw.
		initViews();
		setupClickListeners();
	}

	private void setupClickListeners() {
		ImageButton backButton = (ImageButton) findViewById(R.id.ibtn_back);
		backButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Uses the same preference key and default as the title text color, so the back button and
		// title stay the same color.
		backButton.setColorFilter(PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR",  getResources().getColor(R.color.infocomp_yellow)));

		findViewById(R.id.llyt_cjwt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openFaq();
			}
		});
		findViewById(R.id.llyt_ysaq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openRegisterProtocol();
			}
		});
		findViewById(R.id.llyt_gywm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAbout();
			}
		});
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		phoneView = (TextView)findViewById(R.id.tv_user_setting_phone);
		headerLayout = (RelativeLayout) ViewUtils.findViewById(this, R.id.llyt_header);

		titleView.setText(R.string.infocomp_user_setting);
		// Reads the value through the application context and falls back to an empty string when
		// no user name is saved.
		phoneView.setText(PreferenceUtils.getPrefString(GFDAgent.getInstance().getAppContext(), "ds_userName", ""));

		// Navigation bar colors can be customized through preferences
		headerLayout.setBackgroundColor(PreferenceUtils.getPrefInt(this, "agent_navbar_background_COLOR", getResources().getColor(R.color.infocomp_bg_header_creditman)));
		titleView.setTextColor(PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR",  getResources().getColor(R.color.infocomp_yellow)));

	}

	public void openFaq() {
		// The page URL comes from putting the page constant into DsApi.PAGE_URL_FORMAT, and the
		// title is a localized string.
		Intent intent = new Intent(this, GFDCordovaCommonActivity.class)
				.putExtra("cordova_load_url", String.format(DsApi.PAGE_URL_FORMAT, DsApi.FAQ_PAGE))
				.putExtra("cordova_title", getString(R.string.infocomp_user_setting_cjwt));
		startActivity(intent);
	}

	public void openRegisterProtocol() {
		Intent intent = new Intent(this, GFDCordovaCommonActivity.class)
				.putExtra("cordova_load_url", String.format(DsApi.PAGE_URL_FORMAT, DsApi.REGISTER_PROTOCOL_PAGE))
				.putExtra("cordova_title", getString(R.string.infocomp_login_register_protocol_tip));
		startActivity(intent);
	}

	public void openAbout() {
		// Unlike the other two rows, this opens a native activity with no extras.
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}
}
