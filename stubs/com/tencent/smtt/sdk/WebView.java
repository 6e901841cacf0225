/*
 * Stand-in for X5's WebView (com.tencent.smtt.sdk.WebView): the system android.webkit.WebView
 * under the X5 name. The tree calls it by shortened names:
 * a(String) = loadUrl, a(Object,String) = addJavascriptInterface, c(String) =
 * removeJavascriptInterface, e() = getSettings, a(WebViewClient) / a(WebChromeClient) /
 * a(DownloadListener) = set the client or listener, b() = canGoBack, c() = goBack,
 * d() = stopLoading, a() = destroy. The X5 clients are fed from android.webkit clients here.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.webkit.GeolocationPermissions;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebView extends android.webkit.WebView {

    private WebSettings settings;

    public WebView(Context context) {
        super(context);
    }

    public void a(String url) {
        loadUrl(url);
    }

    public void a(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public void c(String name) {
        removeJavascriptInterface(name);
    }

    public WebSettings e() {
        if (settings == null) {
            settings = new WebSettings(getSettings());
        }
        return settings;
    }

    public boolean b() {
        return canGoBack();
    }

    public void c() {
        goBack();
    }

    public void d() {
        stopLoading();
    }

    public void a() {
        destroy();
    }

    public void a(final WebViewClient client) {
        if (client == null) {
            setWebViewClient(new android.webkit.WebViewClient());
            return;
        }
        setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                           SslError error) {
                client.a(new SslErrorHandler() {
                    @Override
                    public void proceed() {
                        handler.proceed();
                    }

                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                });
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
                                        String failingUrl) {
                client.a(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.a(WebView.this, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.a(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.b(WebView.this, url);
            }
        });
    }

    public void a(final WebChromeClient client) {
        if (client == null) {
            setWebChromeClient(null);
            return;
        }
        setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.a(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.a(WebView.this, title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           final GeolocationPermissions.Callback callback) {
                client.a(origin, new GeolocationPermissionsCallback() {
                    @Override
                    public void a(String origin, boolean allow) {
                        callback.invoke(origin, allow, false);
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view,
                                             final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                return client.a(new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        filePathCallback.onReceiveValue(value);
                    }
                });
            }

            @Override
            public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture,
                                          Message resultMsg) {
                Object systemTransport = resultMsg.obj;
                resultMsg.obj = new WebViewTransport(resultMsg);
                boolean handled = client.a(WebView.this, resultMsg);
                if (!handled) {
                    resultMsg.obj = systemTransport;
                }
                return handled;
            }
        });
    }

    public void a(final DownloadListener listener) {
        if (listener == null) {
            setDownloadListener(null);
            return;
        }
        setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    /**
     * The new-window hand-over: a(WebView) = setWebView. It puts the system transport back into
     * the message, so the message can then be sent to its target as usual.
     */
    public static class WebViewTransport {
        private final Message message;
        private final android.webkit.WebView.WebViewTransport transport;

        WebViewTransport(Message message) {
            this.message = message;
            this.transport = (android.webkit.WebView.WebViewTransport) message.obj;
        }

        public synchronized void a(WebView webView) {
            transport.setWebView(webView);
            message.obj = transport;
        }
    }
}
