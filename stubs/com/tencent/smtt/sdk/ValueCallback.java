/*
 * Stand-in for X5's value callback (com.tencent.smtt.sdk.ValueCallback): the page's pending
 * answer, handed on to android.webkit.ValueCallback by com.tencent.smtt.sdk.WebView.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
