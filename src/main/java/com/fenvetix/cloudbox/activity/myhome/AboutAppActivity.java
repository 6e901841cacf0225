/*
 * Shows the about screen: the app version name, a sub-version from BundleUpgradeUtils, a phone
 * number, and items for feedback, a WeChat about page and an upgrade check. initPage sets the
 * layout and binds the views and their click listeners. It then marks the upgrade item when a
 * stored code is higher than the installed version code. Clicks arrive in onViewClick, which opens
 * business pages by key, dials the shown number once call permissions are held, or starts an
 * upgrade check.
 */
package com.fenvetix.cloudbox.activity.myhome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvetix.cloudbox.R;
import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.activity.AppBaseActivity;
import com.fenvetix.platform.bundle.BundleUpgradeUtils;
import com.fenvetix.platform.common.AppUpgradeController;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.launcher.BusinessLauncher;
import com.fenvetix.ui.component.LabelItemView;
import com.fenvetix.ui.permisson.PermissionListener;
import com.fenvetix.ui.permisson.PermissionsUtil;

public class AboutAppActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Set to this activity before anything else in initPage, so bindViews, showUpgradeHint and the
     * permission callbacks all use it as their Context.
     */
    Context activityContext;
    @Override
    protected final void initPage() {
        activityContext = this;
        setContentView(R.layout.activity_about);
        // Views must be bound first, because showUpgradeHint dereferences upgradeItem.
        bindViews();
        showUpgradeHint();

    }
    private ImageView logoView;
    private TextView versionText;
    private LabelItemView feedbackItem;
    private LabelItemView wechatAboutItem;
    private LabelItemView upgradeItem;
    /**
     * The number dialled is this view's displayed text, read at click time, so whatever the layout
     * puts here becomes the tel: URI.
     */
    TextView  phoneText;
    private void bindViews() {
        logoView = findViewById(R.id.logo);
        versionText = findViewById(R.id.version_text);
        phoneText = findViewById(R.id.call_phone);
        feedbackItem = findViewById(R.id.item_feedback);
        wechatAboutItem = findViewById(R.id.item_wechat_about);
        upgradeItem = findViewById(R.id.item_upgrade);

        feedbackItem.setOnClickListener(this);
        wechatAboutItem.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        upgradeItem.setOnClickListener(this);

        // The label is the version_title string followed directly by the version name; no
        // separator is added here.
        versionText.setText(getString( R.string.version_title) + AppUtil.getVersionName(activityContext));
        String subVersion = String.format("（ BuVer：%s ）", BundleUpgradeUtils.getSubVersion());
        ((TextView)findViewById(R.id.mb_sub_version_text)).setText(subVersion);
    }

    private void showUpgradeHint(){
        // The stored code from ApplicationEx is compared as a number with the installed version
        // code, which AppUtil returns as a string. Example: a stored 120 and a current "115" give
        // 120 > 115, so the hint shows; an equal or lower code leaves the item untouched.
        int bundleVerionCode = ApplicationEx.getInstance().getActivityResultCode();
        String currentVersionCode = AppUtil.getVersionCode(activityContext);
        if (StringUtil.isValidString(currentVersionCode)) {
            try {
                // parseInt throws for a non-numeric code such as "1.2"; the catch below swallows
                // that, and the hint stays hidden.
                if (bundleVerionCode > Integer.parseInt(currentVersionCode)) {
                    upgradeItem.setRightTextVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.getMessage();
                LogUtil.logEmpty();
            }
        }

    }



    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

        switch (v.getId()){
            case R.id.item_feedback:
                // The feedback and WeChat-about pages open by string key through the
                // BusinessLauncher singleton.
                BusinessLauncher.getInstance().launch("feedback");
                break;
            case R.id.item_wechat_about:
                BusinessLauncher.getInstance().launch("WXabout");
                break;

            case R.id.call_phone:
            // Both CALL_PHONE and READ_PHONE_STATE must be held. If either is missing, both are
            // requested, and the granted callback builds the same ACTION_CALL intent, so the two
            // branches must be changed together.
            if (PermissionsUtil.hasPermissions(activityContext, new String[]{Manifest.permission.CALL_PHONE,Manifest.permission.READ_PHONE_STATE})) {
                Uri uri = Uri.parse("tel:" + phoneText.getText().toString());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(uri);
                startActivity(intent);
            } else {
                //申请权限
                PermissionsUtil.requestPermissions(activityContext, new PermissionListener() {
                    //权限申请成功回调
                    @Override
                    public void onPermissionGranted() {
                        Uri uri = Uri.parse("tel:" + phoneText.getText().toString());
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                    //权限申请失败回调
                    @Override
                    public void onPermissionDenied() {
                        // On denial only a long toast is shown and no call is placed.
                        Toast.makeText(activityContext, "用户拒绝了设备使用权限", Toast.LENGTH_LONG).show();
                    }
                }, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE});
            }
                break;
            case R.id.item_upgrade:
                // A new controller is created on each click with this activity, and true is passed
                // straight to checkUpgrade.
                AppUpgradeController upgrader = new AppUpgradeController(this);
                upgrader.checkUpgrade(true);
                break;
        }

    }
}
