/*
 * Shows an About screen with a themed header, a back button that closes it, and a row that opens a
 * contact web page. onCreate sets the layout first, then initViews looks up and colors the title
 * and header, and initBackButton wires both click targets. The views have to be looked up after
 * setContentView, because that is what puts them in the window.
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
import com.galsanex.gfdagent.sdk.activity.base.BaseActivity;
import com.galsanex.treefinancetools.PreferenceUtils;
import com.galsanex.treefinancetools.ViewUtils;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {

    TextView titleView;
    RelativeLayout headerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infocomp_about);

        initViews();
        initBackButton();
    }

    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        headerLayout = ViewUtils.findViewById(this, R.id.llyt_header);

        titleView.setText(R.string.infocomp_user_setting_gygfd);
        // The header background and title text take colors saved under preference keys, with the
        // SDK's resource colors as defaults, so the navigation bar can be recolored without
        // editing layouts.
        headerLayout.setBackgroundColor(
                PreferenceUtils.getPrefInt(this, "agent_navbar_background_COLOR",
                        getResources().getColor(R.color.infocomp_bg_header_creditman))
        );
        titleView.setTextColor(
                PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR",
                        getResources().getColor(R.color.infocomp_yellow))
        );
    }

    private void initBackButton() {
        ImageButton backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        // Uses the same title color key and default as the title text, so the back icon and title
        // match.
        backButton.setColorFilter(PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR", getResources().getColor(R.color.infocomp_yellow)));

        findViewById(R.id.llyt_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContactPage();
            }
        });
    }

    public void closeActivity() {
        finish();
    }

    public void openContactPage() {
        Intent i = new Intent(this, GFDCordovaCommonActivity.class);
        // The contact page is shown by the generic Cordova web activity, which reads the address
        // and title from these two extras; the address passes through DsApi.buildUrl first.
        i.putExtra("cordova_load_url", DsApi.buildUrl("http://www.vendor.example"));
        i.putExtra("cordova_title", getString(R.string.infocomp_user_setting_lxwm));
        startActivity(i);
    }

}
