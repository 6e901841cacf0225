/*
 * Stand-in for X5's download listener (com.tencent.smtt.sdk.DownloadListener), set with
 * WebView.a(DownloadListener); handed on to android.webkit.DownloadListener.
 */
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
