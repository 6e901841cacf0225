/*
 * Starts QbSdk initialization with the application context rather than the caller's context. Both
 * completion callbacks are empty, so this code does nothing with the result.
 */
package com.dramenex.loansdk.util;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.QbSdk.PreInitCallback;

public class SdkInitializer {

    public static void init(Context context) {
        QbSdk.b(context.getApplicationContext(), new PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }
}
