/*
 * Hosts a Cordova web view inside a pull-to-refresh container, loading the URL and title from the
 * starting intent and showing a loading animation and shade while a page loads. onCreate asks for
 * location, storage and phone-state permissions, inflates the layout, finds the header views,
 * reads the intent, then installs a web client and a chrome client before the first load. The
 * inherited originalUrl field is shared state: handleIntent sets it, each overridden navigation
 * updates it, and reloads and the error page use it. Results from child pages can ask this page to
 * close and pass a reduced pop count upward.
 */
package com.galsanex.gfdagent.sdk.activity;

import android.Manifest;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsanex.cordova.engine.SystemWebView;
import com.galsanex.cordova.engine.SystemWebViewClient;
import com.galsanex.cordova.engine.SystemWebChromeClient;
import com.galsanex.cordova.engine.SystemWebViewEngine;
import com.galsanex.gfd_sdk.R;
import com.galsanex.gfdagent.pulltorefresh.library.PullToRefreshBase;
import com.galsanex.gfdagent.pulltorefresh.library.PullToRefreshWebView;
import com.galsanex.gfdagent.sdk.GFDAgent;
import com.galsanex.gfdagent.sdk.activity.base.BaseActivity;
import com.galsanex.treefinancetools.PreferenceUtils;
import com.galsanex.treefinancetools.ToastUtils;
import com.galsanex.treefinancetools.ViewUtils;

import icepick.Icepick;

import java.util.ArrayList;

public class GFDCordovaCommonActivity extends BaseActivity {

    ImageButton operationButton;
    TextView titleView;
    RelativeLayout headerLayout;
    ImageButton backButton;
    ImageView loadingView;
    PullToRefreshWebView refreshWebView;
    View shadeView;
    String title;

    private String permissionMessage;
    /**
     * Request code sent with the runtime permission request; onRequestPermissionsResult only
     * forwards to the superclass.
     */
    private final int requestCode = 127;

    protected void handleIntent(Intent intent) {
        if (intent == null) {
            intent = getIntent();
        }

        if (intent == null) {
            return;
        }

        // These extra keys must match the ones written by callers, such as the About screen's
        // contact link.
        originalUrl = getIntent().getStringExtra("cordova_load_url");
        title = getIntent().getStringExtra("cordova_title");

        headerLayout.setBackgroundColor(
                PreferenceUtils.getPrefInt(this, "agent_navbar_background_COLOR",
                        getResources().getColor(R.color.infocomp_bg_header_creditman))
        );
        titleView.setTextColor(
                PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR",
                        getResources().getColor(R.color.infocomp_yellow))
        );
    }

    void startLoadingAnimation() {
        // loadingView's drawable must be an AnimationDrawable or the cast throws; start and stop
        // are only called when the running state actually changes.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getDrawable();
        if (!animationDrawable.isRunning())
            animationDrawable.start();
    }

    void stopLoadingAnimation() {
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getDrawable();
        if (animationDrawable.isRunning())
            animationDrawable.stop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent delivered to this instance re-runs handleIntent and then loads originalUrl
        // again in the same web view.
        handleIntent(intent);
        webView.loadUrl(originalUrl);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Permissions are requested before the layout is set; the request is asynchronous, so the
        // page still loads whether or not they are granted.
        requestRequiredPermissions();

        // Icepick restores any fields it manages from the saved state bundle.
        Icepick.restoreInstanceState(this, savedInstanceState);

        setContentView(R.layout.activity_infocomp_cordova);

        operationButton = ViewUtils.findViewById(this, R.id.ibtn_operation);
        titleView = ViewUtils.findViewById(this, R.id.tv_title);
        headerLayout = ViewUtils.findViewById(this, R.id.llyt_header);
        backButton = ViewUtils.findViewById(this, R.id.ibtn_back);
        loadingView = ViewUtils.findViewById(this, R.id.loading_iv);
        refreshWebView = ViewUtils.findViewById(this, R.id.pull_refresh_webview);
        shadeView = ViewUtils.findViewById(this, R.id.shade_view);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        operationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpinAnimation();
            }
        });

        // Must run after the views are found, because handleIntent colors headerLayout and
        // titleView, and before setText so that title is already filled.
        handleIntent(null);

        titleView.setText(title);

        initNavigation();

        // The pull-to-refresh container wraps a SystemWebView; initWebView binds it to the webView
        // used by every loadUrl here, so the clients below can take its engine.
        SystemWebView systemWebView = (SystemWebView) refreshWebView.getRefreshableView();
        initWebView(systemWebView);

        systemWebView.setWebViewClient(new SystemWebViewClient( (SystemWebViewEngine) webView.getEngine()) {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // On a load error the bundled error page is shown with originalUrl passed as a
                // query parameter, and a short toast asks the user to check the network.
                view.loadUrl("file:///android_asset/tf_sdk_error.html" + "?originalUrl=" + originalUrl);
                ToastUtils.showShort(GFDAgent.getInstance().getAppContext(), "连接出错,请检查网络连接");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Records each navigated URL so the refresh button and error page reload the
                // latest page rather than the first one, then resets the header buttons before the
                // default handling runs.
                originalUrl = url;
                initNavigation();
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        systemWebView.setWebChromeClient(new SystemWebChromeClient((SystemWebViewEngine) webView.getEngine()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the loading icon and shade show and pulling from the top is allowed.
                // At 100 they hide, and a running refresh or a released pull is completed,
                // otherwise pulling is turned off. At 40 the spinner runs; at 100 with no pull the
                // mode becomes DISABLED.
                if (newProgress < 100) {
                    ViewUtils.setGone(loadingView, false);
                    ViewUtils.setGone(shadeView,false);
                    setPullMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    startLoadingAnimation();
                } else {
                    ViewUtils.setGone(loadingView, true);
                    ViewUtils.setGone(shadeView, true);
                    stopLoadingAnimation();
                    if (refreshWebView.isRefreshing() || refreshWebView.getState() == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
                        //加载进度100%时并且处于松开刷新状态下，回复刷新效果
                        refreshWebView.onRefreshComplete();
                    } else {
                        //反之不允许下拉刷新
                        setPullMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }
            }
        });

        // 下拉状态重置时禁用下拉刷新
        refreshWebView.setOnPullEventListener(
                new PullToRefreshBase.OnPullEventListener<SystemWebView>() {
                    @Override
                    public void onPullEvent(PullToRefreshBase<SystemWebView> refreshView,
                                  PullToRefreshBase.State state,
                                  PullToRefreshBase.Mode direction) {
                        // When a pull returns to RESET the container is locked again, so pulling
                        // is only enabled again by a page load below 100 percent.
                        if (state.name() == PullToRefreshBase.State.RESET.name()) {
                            setPullMode(PullToRefreshBase.Mode.DISABLED);
                        }
                    }
                }
        );

        webView.loadUrl(originalUrl);
    }

    void setPullMode(PullToRefreshBase.Mode mode) {
        // Skips setMode when the mode is unchanged, since onProgressChanged calls this on every
        // progress step.
        if (refreshWebView.getMode() != mode) {
            refreshWebView.setMode(mode);
        }
    }

    public void initNavigation() {

        // Resets both header buttons to their default icon, listeners and tint; operationButton
        // loses its image and is set invisible.
        backButton.setImageResource(R.drawable.back2x);
        operationButton.setImageResource(0);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        operationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSpinAnimation();
            }
        });
        ViewUtils.setInvisible(operationButton, true);

        backButton.setColorFilter(PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR", getResources().getColor(R.color.infocomp_yellow)));
        operationButton.setColorFilter(PreferenceUtils.getPrefInt(this, "agent_navbar_title_btn_COLOR", getResources().getColor(R.color.infocomp_yellow)));

    }


    public void closeActivity() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child page can close a chain of pages by returning popCount: each page that receives a
        // positive count finishes with the count lowered by one. A child returning 2 closes this
        // page, the parent receives 1 and closes, and the grandparent receives 0 and stays open.
        // Canceled results and results without data are ignored.
        if (resultCode != RESULT_CANCELED && data != null) {
            data.getBooleanExtra("cordova_continue", true);
            int popCount = data.getIntExtra("popCount", 0);
            // 将剩余的回退层数传给上一页
            if (popCount > 0) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("popCount", popCount - 1);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    public void startSpinAnimation() {
        ValueAnimator animator = null;
        // The animator is kept in the button's tag, so repeated taps reuse one animator instead of
        // building a new one each time.
        if (operationButton.getTag() != null && operationButton.getTag() instanceof ValueAnimator) {
            animator = (ValueAnimator) operationButton.getTag();
        }

        if (animator == null) {
            // Two full turns, 0 to 720 degrees of rotation, over 1700 ms; each tap also reloads
            // originalUrl.
            animator = ObjectAnimator.ofFloat(operationButton, "rotation", 0f, 720f);
            animator.setDuration(1700);
            animator.setEvaluator(new FloatEvaluator());
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.start();
        operationButton.setTag(animator);
        webView.loadUrl(originalUrl);
    }

    /**
     * 请求所需权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions() {
        // Runtime permissions exist only from API 23, so older versions skip the request. Location
        // permissions are added whenever they are not granted; storage and phone state go through
        // addPermissionIfNeeded.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> arrayList = new ArrayList<>();

            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            //存储权限
            if (addPermissionIfNeeded(arrayList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionMessage += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            //读取电话状态权限
            if (addPermissionIfNeeded(arrayList, Manifest.permission.READ_PHONE_STATE)) {
                permissionMessage += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            // requestPermissions is only called when at least one permission was added to the
            // list.
            if (arrayList.size() > 0) {
                requestPermissions(arrayList.toArray(new String[arrayList.size()]), requestCode);
            }
        }


    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermissionIfNeeded(ArrayList<String> aList, String permission) {
        // Adds the permission to the list only when it is not granted and no rationale is to be
        // shown. Returns false in exactly that case, and true both when the permission is granted
        // and when a rationale should be shown.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                aList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A single back key release finishes the activity and consumes the event; any other key
        // goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
