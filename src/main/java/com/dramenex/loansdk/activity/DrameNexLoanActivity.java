package com.dramenex.loansdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dramenex.loansdk.R;
import com.dramenex.loansdk.http.HttpUtil;
import com.dramenex.loansdk.util.DensityUtil;
import com.dramenex.loansdk.util.Logger2;
import com.dramenex.loansdk.util.PermissionHelper;
import com.dramenex.loansdk.util.PrefsStore;
import com.dramenex.loansdk.web.CallbackDispatcher;
import com.dramenex.loansdk.web.CookieHelper;
import com.dramenex.loansdk.web.FileChooserClient;
import com.dramenex.loansdk.web.JsHandler;
import com.dramenex.loansdk.web.LoanWebViewClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

public class DrameNexLoanActivity extends Activity implements CallbackDispatcher.Listener {
    private String callbackId = "";
    private String loanUrl;
    private LinearLayout rootLayout;
    private TextView titleView;
    private ImageView backButton;
    private int headerColor;
    private FrameLayout headerLayout;
    private ProgressBar progressBar;
    WebView webView;
    private LoanWebViewClient chromeClient;
    private FileChooserClient webClient;
    private JsHandler jsHandler;
    private CookieHelper webViewLoader;
    private CallbackDispatcher pwBridge;
    private int channel;
    private WeakHandler handler = new WeakHandler(this, this);

    private void setupListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, DrameNexLoanActivity.class);
        intent.putExtra("Channel", 81);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("JavascriptInterface")
    private static void applySettings(final WebSettings settings) {
        settings.d();
        settings.j();
    }

    private void loadUrl(String url) {
        webView.a(url);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        chromeClient = new LoanWebViewClient(this, progressBar);
        webClient = new FileChooserClient(this, titleView, progressBar);
        jsHandler = new JsHandler(this);
        pwBridge = new CallbackDispatcher(this);
        pwBridge.setListener(this);
        webView.a(pwBridge, "pwBrigde");

        // Drop the interfaces that the system WebView exposes to JavaScript
        try {
            webView.c("searchBoxJavaBridge_");
            webView.c("accessibility");
            webView.c("accessibilityTraversal");
        } catch (Exception e) {
            Logger2.log("debug  removeJavascriptInterface Error");
        }

        WebSettings setting = webView.e();
        setting.a();
        setting.b();
        setting.c();
        setting.b("utf-8");

        setting.e();
        setting.k();
        setting.f();

        configureWebSettings(setting);

        applySettings(setting);

        webView.a(webClient);
        webView.a(chromeClient);
        webView.a(jsHandler);

        if (channel == 81) {
            webViewLoader = new CookieHelper(this);
            webViewLoader.syncCookies(loanUrl);
        }
        webView.a(loanUrl);
    }

    private void configureWebSettings(WebSettings setting) {
        setting.i();
        setting.h();
        setting.g();
        setting.a(getApplicationContext().getCacheDir().getAbsolutePath());
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.dramenex_layout_root);
        titleView = findViewById(R.id.dramenex_tv_title);
        backButton = findViewById(R.id.dramenex_iv_back);
        progressBar = findViewById(R.id.dramenex_progress);
        headerLayout = findViewById(R.id.dramenex_layout_header);
        
        backButton.setImageResource(R.drawable.iv_back);

        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        rootLayout.addView(webView);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if ((requestCode == 1) || (requestCode == 2)) {
            webClient.onActivityResult(requestCode, resultCode, intent);
        }

        if (requestCode == 39321) {
            if (resultCode == RESULT_OK) {
                Uri result = intent.getData();
                Cursor cursor = managedQuery(result, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String _id = cursor.getString(cursor.getColumnIndex("_id"));
                    String name = cursor.getString(cursor.getColumnIndex("display_name"));

                    String phoneNo = "";
                    Cursor cursor1 = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + _id, null, null);
                    while (cursor1.moveToNext()) {
                        if (!phoneNo.equals("")) {
                            phoneNo = phoneNo + ":";
                        }
                        phoneNo = phoneNo + cursor1.getString(cursor1.getColumnIndex("data1"));
                    }
                    cursor1.close();
                    // Escape the values so they cannot break out of the JavaScript string literals
                    String escapedName = escapeJsString(name);
                    loadUrl("javascript:returnContactOne('" + escapeJsString(this.callbackId) + "','" + escapedName + "','" + DensityUtil.encode(phoneNo) + "')");
                    new StringBuilder("getConcacts  ").append(name).append("     ").append(DensityUtil.encode(phoneNo));
                }
            }
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    public void onBackPressed() {
        if (webView.b()) {
            webView.c();
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dramenex_layout);

        bindViews();

        headerColor = PrefsStore.getInt(getApplicationContext(), "HEADERBGCOLOR");
        if (headerColor != 0) {
            headerLayout.setBackgroundColor(headerColor);
        }

        channel = getIntent().getIntExtra("Channel", 81);
        loanUrl = HttpUtil.getBaseUrl(this, channel);

        if (channel == 81) {
            titleView.setText("口袋借呗");
        } else if (channel == 82) {
            titleView.setText("急用贷");
        } else if (channel == 83) {
            titleView.setText("速贷");
        }

        initWebView();
        setupListeners();
    }

    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.d();
            webView.removeAllViews();
            webView.a();
            webView = null;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.b())) {
            this.webView.c();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    class WeakHandler extends Handler {
        private WeakReference<DrameNexLoanActivity> activityRef;
        final DrameNexLoanActivity activity;

        WeakHandler(DrameNexLoanActivity activity, DrameNexLoanActivity activity2) {
            this.activity = activity;
            this.activityRef = new WeakReference(activity2);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DrameNexLoanActivity act = (DrameNexLoanActivity) this.activityRef.get();
            if (act != null) {
                String url = msg.getData().getString("loadUrl");
                activity.webView.a(url);
            } else {
                Logger2.log("handle activity为空!");
            }
        }
    }
}
