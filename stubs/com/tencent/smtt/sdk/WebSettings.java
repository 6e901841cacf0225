/*
 * Stand-in for X5's WebSettings (com.tencent.smtt.sdk.WebSettings), handing on to the
 * android.webkit.WebSettings of com.tencent.smtt.sdk.WebView. The tree calls the setters by
 * shortened names; each no-argument one switches one setting on:
 * a() JavaScript, b() JavaScript may open windows, c() file access, d() load with overview mode,
 * e() zoom support, f() wide view port, g() DOM storage, h() database storage, i() application
 * cache, j() automatic image loading, k() built-in zoom controls;
 * a(String) = application cache path, b(String) = default text encoding.
 */
package com.tencent.smtt.sdk;

public class WebSettings {

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void a() {
        settings.setJavaScriptEnabled(true);
    }

    public void b() {
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    public void c() {
        settings.setAllowFileAccess(true);
    }

    public void d() {
        settings.setLoadWithOverviewMode(true);
    }

    public void e() {
        settings.setSupportZoom(true);
    }

    public void f() {
        settings.setUseWideViewPort(true);
    }

    public void g() {
        settings.setDomStorageEnabled(true);
    }

    public void h() {
        settings.setDatabaseEnabled(true);
    }

    public void i() {
        settings.setAppCacheEnabled(true);
    }

    public void j() {
        settings.setLoadsImagesAutomatically(true);
    }

    public void k() {
        settings.setBuiltInZoomControls(true);
    }

    public void a(String path) {
        settings.setAppCachePath(path);
    }

    public void b(String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }
}
