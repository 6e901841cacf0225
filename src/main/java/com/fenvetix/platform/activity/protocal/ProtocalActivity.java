package com.fenvetix.platform.activity.protocal;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenvetix.platform.R;
import com.fenvetix.platform.activity.BaseActionBarActivity;
import com.fenvetix.platform.common.PackageFileManager;
import com.fenvetix.ui.common.Dimension;

import java.io.File;

/**
 * Shows an agreement or a web page:
 * - extra "protocalKey" (EProtocalType): the agreement; with action "action.show.button" the
 *   user must agree (RESULT_OK) or decline (RESULT_CANCELED);
 * - extras "key_web_title" + "key_web_url": a page by address;
 * - extras "key_web_title" + "key_web_html" with "key_type" 1: the given HTML.
 */
public class ProtocalActivity extends BaseActionBarActivity {

    public static final String ACTION_SHOW_BUTTON = "action.show.button";

    private WebView webView;

    @Override
    protected void initPage() {
        setContentView(0);
        FrameLayout container = (FrameLayout) findViewById(R.id.base_container);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        container.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        EProtocalType type = (EProtocalType) getIntent().getSerializableExtra("protocalKey");
        if (type != null) {
            navigationBar.setTitle(type.getTitle());
            webView.loadUrl(agreementUrl(type));
            if (ACTION_SHOW_BUTTON.equals(getIntent().getAction())) {
                root.addView(createButtons());
            }
            return;
        }

        String title = getIntent().getStringExtra("key_web_title");
        if (title != null) {
            navigationBar.setTitle(title);
        }
        if (getIntent().getIntExtra("key_type", 0) == 1) {
            String html = getIntent().getStringExtra("key_web_html");
            webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
        } else {
            String url = getIntent().getStringExtra("key_web_url");
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * The installed agreement when the bundle has it, else the one in the APK's assets.
     */
    private static String agreementUrl(EProtocalType type) {
        File installed = new File(PackageFileManager.getInstance().getBasePath()
                + File.separator + "agreement" + File.separator + type.getFileName());
        if (installed.exists()) {
            return ProtocalUtil.getAgreementPath(false, type.getFileName());
        }
        return ProtocalUtil.getAgreementPath(true, "agreement/" + type.getFileName());
    }

    private View createButtons() {
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int padding = Dimension.dipToPixels(10f, this);
        bar.setPadding(padding, padding, padding, padding);

        Button decline = new Button(this);
        decline.setText("不同意");
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button agree = new Button(this);
        agree.setText("同意");
        agree.setTextColor(Color.WHITE);
        agree.setBackgroundColor(Color.parseColor("#28a6ee"));
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        bar.addView(decline, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(agree, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return bar;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean requiresLogin() {
        return false;
    }
}
