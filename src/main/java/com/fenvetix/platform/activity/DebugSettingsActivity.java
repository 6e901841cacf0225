/*
 * Debug preference screen for the server address and a remote sencha URL. Each summary shows the
 * current value and is updated after a URL check when the value changes. Both the toolbar arrow
 * and the system back key finish with RESULT_OK.
 */
package com.fenvetix.platform.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenvetix.foundation.net.MRequstUtil;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.config.Config;

public class DebugSettingsActivity extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the toolbar cannot be set up, the error is only logged, and the preferences still
        // load below it.
        try {
            setupToolbar();
        } catch (Exception ex) {
            Log.e("", ex.toString());
        }
        addPreferencesFromResource(R.xml.debug_preference);
        // The summary starts from Config.getServerUrl(), not from the stored preference value.
        final Preference serverPreference = findPreference(this.getString(R.string.debug_key_server_address));
        serverPreference.setSummary(Config.getServerUrl());
        serverPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference changedPreference, Object newValue) {
                // Returning true lets the preference store the new value whether or not it passes
                // the check. A valid URL is shown as typed; an invalid one shows
                // Config.getDefaultServerUrl() and a toast.
                if (MRequstUtil.isValidUrl(newValue.toString())) {
                    serverPreference.setSummary(newValue.toString());
                } else {
                    serverPreference.setSummary(Config.getDefaultServerUrl());
                    ToastUtil.showToast(DebugSettingsActivity.this, "请检查url输入格式是否正确");
                }
                return true;
            }
        });

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String key = getString(R.string.debug_key_remote_sencha);
        final Preference senchaPreference = findPreference(key);
        // Reads the stored value directly and falls back to a fixed text when the key is absent.
        senchaPreference.setSummary(preferences.getString(key, "未配置"));
        senchaPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference changedPreference, Object newValue) {
                // Unlike the server entry, an invalid value here leaves the summary as it was.
                if (MRequstUtil.isValidUrl(newValue.toString())) {
                    senchaPreference.setSummary(newValue.toString());
                } else {
                    ToastUtil.showToast(DebugSettingsActivity.this, "请检查url输入格式是否正确");
                }
                return true;
            }
        });
    }

    private void setupToolbar() {
        // The layout must contain a Toolbar with id abp__toolbar, or the calls below fail and are
        // caught in onCreate.
        setContentView(R.layout.plat_activity_debug_settings);

        Toolbar bar = (Toolbar) findViewById(R.id.abp__toolbar);
        bar.setTitle(R.string.debug_settings);
        bar.setClickable(true);
        bar.setNavigationIcon(resolveThemeAttr(R.attr.homeAsUpIndicator)); // 设置箭头

        bar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithOk();
            }
        });
    }

    /**
     * Returns the resource id the theme maps attr to. An attr of 0 returns 0 without a lookup.
     */
    private int resolveThemeAttr(int attr) {
        if (attr == 0) {
            return 0;
        }
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(attr, tv, true);
        return tv.resourceId;
    }

    @Override
    public void onBackPressed() {
        finishWithOk();
    }

    final void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }
}
