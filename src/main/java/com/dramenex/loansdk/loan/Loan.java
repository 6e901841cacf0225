package com.dramenex.loansdk.loan;

import android.content.Context;

import com.dramenex.loansdk.activity.DrameNexLoanActivity;
import com.dramenex.loansdk.init.LoanSdkInit;
import com.dramenex.loansdk.util.Logger2;
import com.dramenex.loansdk.util.PrefsStore;
import com.dramenex.loansdk.util.SdkInitializer;
import com.upload.device.DeviceCollector;
import com.upload.device.ReportListener;
import com.upload.device.SdkConfig;
import com.upload.device.StatusListener;

/**
 * Process-wide entry point: init stores credentials and starts the SDKs, open launches the loan
 * screen. Settings persist in preferences.
 */
public class Loan {
    private static Loan sInstance;
    Context appContext;
    boolean initializing = false;

    private Loan(Context context) {
        this.appContext = context;
    }

    /**
     * Double-checked creation; the first context passed is kept, and later arguments are ignored.
     */
    public static Loan getInstance(Context context) {
        if (sInstance == null) {
            synchronized (Loan.class) {
                if (sInstance == null) {
                    sInstance = new Loan(context);
                }
            }
        }
        return sInstance;
    }

    private void configureSdk() {
        DeviceCollector.setReportListener(new ReportListener() {
            @Override
            public final void onError(String message) {
                StringBuilder sb = new StringBuilder();
                sb.append("init FAIL::");
                sb.append(message);
                sb.append(" ");
                sb.append("s1");
            }
        });

        DeviceCollector.addCallback(new StatusListener() {
            @Override
            public final void onStatus(String s) {
            }
        });
        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.setPartnerId("YOUR_PARTNER_CODE");
        sdkConfig.disableSecure();
        sdkConfig.enableSdk();
        sdkConfig.enableSecureHost();
        sdkConfig.enableRetrying();
        DeviceCollector.init(appContext, sdkConfig);
    }

    public final Loan enableLog() {
        // Persisted so later open() calls, which re-read the flag, keep logging on.
        PrefsStore.putBoolean2(appContext, "ISSHOWLOG", true);
        Logger2.debugEnabled = true;
        // Returns the singleton so setters can be chained.
        return sInstance;
    }

    public final Loan setHeaderBgColor(int color) {
        PrefsStore.putInt2(appContext, "HEADERBGCOLOR", color);
        return sInstance;
    }

    public final void open(final LoanOpenListener listener) {
        Logger2.debugEnabled = PrefsStore.getBoolean(appContext, "ISSHOWLOG");
        // Repeat calls are ignored until the pending init reports success or error; only those
        // callbacks clear the flag.
        if (initializing) {
            return;
        } else {
            initializing = true;
        }
        LoanSdkInit.init(appContext, false, new LoanInitListener() {
            @Override
            public void onInitSuccess(String message) {
                if (listener != null) {
                    // Success is reported before the activity is launched.
                    listener.onOpenListener(1, "open Loan Success!");
                }
                DrameNexLoanActivity.launch(appContext);
                initializing = false;
            }

            @Override
            public void onInitError(String message, int errorCode) {
                Logger2.log(message + "  code:" + errorCode);
                initializing = false;
                if (listener != null) {
                    listener.onOpenListener(errorCode, "open Loan failed! " + message);
                }
            }
        });
    }

    public final void init(String ac, String userId, String phone, String sign, LoanInitListener listener) {
        PrefsStore.putString2(appContext, "USER_ID", userId);
        PrefsStore.putString2(appContext, "PHONENUMBER", phone);
        PrefsStore.putString2(appContext, "SIGN", sign);
        // ac is stored as ACCESS_KEY_ID, which CookieHelper later sends as a cookie.
        PrefsStore.putString2(appContext, "ACCESS_KEY_ID", ac);
        SdkInitializer.init(appContext);
        configureSdk();

        LoanSdkInit.init(appContext, true, listener);
    }

    public final void clearData() {
        PrefsStore.resetPreferences(appContext);
    }
}
