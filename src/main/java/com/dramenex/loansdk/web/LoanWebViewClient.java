package com.dramenex.loansdk.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps navigation inside the WebView, hands tel: links to another app and toggles the progress
 * bar. Unlike FileChooserClient, progressBar must be non-null.
 */
public class LoanWebViewClient extends WebViewClient {
    private Context context;
    private ProgressBar progressBar;

    public LoanWebViewClient(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    // SSL error: certificate errors get the default handling
    @Override
    public final void a(SslErrorHandler sslErrorHandler) {
        super.a(sslErrorHandler);
    }

    // Load error: show the bundled error page
    @Override
    public final void a(WebView webView, int errorCode, String description, String failingUrl) {
        super.a(webView, errorCode, description, failingUrl);
        // The bundled page replaces whatever the failing URL had shown.
        webView.a("file:///android_asset/error.html");
    }

    // Page started
    @Override
    public final void a(WebView webView, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
        super.a(webView, url, favicon);
    }

    // URL loading: tel: links go to the dialer, the rest load in place
    @Override
    public final boolean a(WebView webView, String url) {
        if (url.startsWith("tel:")) {
            Intent phoneIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(phoneIntent);
            // Returning true means this client handled the URL itself.
            return true;
        }
        webView.a(url);
        return true;
    }

    // Page finished
    @Override
    public final void b(WebView webView, String url) {
        progressBar.setVisibility(View.GONE);
        super.b(webView, url);
    }
}
