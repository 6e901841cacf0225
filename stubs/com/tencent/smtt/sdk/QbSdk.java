/*
 * Stand-in for X5's loader (com.tencent.smtt.sdk.QbSdk). There is no X5 core here: the WebView
 * stand-in uses the system WebView, so b(Context, PreInitCallback) (the environment set-up, by its
 * shortened name) reports on the main thread that the core step is done and that the view is not
 * an X5 one (onViewInitFinished(false)).
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public static void b(Context context, final PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5Core);

        void onCoreInitFinished();
    }
}
