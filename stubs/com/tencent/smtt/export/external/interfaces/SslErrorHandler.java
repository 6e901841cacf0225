/*
 * Stand-in for X5's SSL error handler (com.tencent.smtt.export.external.interfaces.SslErrorHandler):
 * hands on to android.webkit.SslErrorHandler (see com.tencent.smtt.sdk.WebView).
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void proceed();

    void cancel();
}
