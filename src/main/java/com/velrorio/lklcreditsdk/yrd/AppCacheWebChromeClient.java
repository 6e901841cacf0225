/*
 * A WebChromeClient that grows the WebView's application cache whenever the cache fills.
 */
package com.velrorio.lklcreditsdk.yrd;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

class AppCacheWebChromeClient extends WebChromeClient {
    final YrdWebViewActivity activity;

    AppCacheWebChromeClient(YrdWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long quota,
                                         WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the space requested: a need of 3 MB yields a 6 MB quota.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }
}
