/*
 * Supplies the WebView's browser-level callbacks for LklCreditActivity. It grants more app cache
 * quota when the page asks for it, and it passes received page titles on to the default handling.
 */
package com.velrorio.lklcreditsdk;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class AppCacheWebChromeClient extends WebChromeClient {
    final LklCreditActivity activity;

    AppCacheWebChromeClient(LklCreditActivity activity) {
        this.activity = activity;
    }

    // Web应用程序缓存API的内部宿主数据库耗完本地存储空间时调用
    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded,
                                         long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // The quota is set to twice the requested size, so a request for 1 MB raises the quota to
        // 2 MB. This leaves room beyond the immediate need.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }

    //页面加载时的title
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }
}
