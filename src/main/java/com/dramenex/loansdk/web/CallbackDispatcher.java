package com.dramenex.loansdk.web;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds an activity, an optional listener and a handler on the main looper, so posted work runs on
 * the UI thread.
 */
public class CallbackDispatcher {
    private Activity activity;
    private CallbackDispatcher.Listener listener;
    private Handler handler;

    public CallbackDispatcher(Activity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }
}
