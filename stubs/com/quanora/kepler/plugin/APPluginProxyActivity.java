/*
 * Stand-in for the Kepler dynamic-APK plugin runtime (proxy activity): plugin activities cannot
 * be loaded in this build, so opening one reports failure to the KeplerCallback registered for the
 * intent's "action" (code -1, msg naming the plugin) instead of starting anything.
 */
package com.quanora.kepler.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quanora.kepler.api.KeplerCallback;
import com.quanora.kepler.manager.KeplerCallbackMgr;

public class APPluginProxyActivity extends Activity {

    private static final String TAG = "APPluginProxyActivity";
    public static final int ERROR_PLUGIN_NOT_LOADED = -1;

    public static void openActivityForResult(Activity activity, String[] dependencies, String pluginName,
                                             String pluginPath, String className, Intent intent,
                                             int requestCode) {
        reportCannotLoad(intent, pluginName, className);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportCannotLoad(getIntent(), null, null);
        setResult(RESULT_CANCELED);
        finish();
    }

    private static void reportCannotLoad(Intent intent, String pluginName, String className) {
        String msg = "插件无法加载: " + (pluginName == null ? "" : pluginName)
                + (className == null ? "" : "/" + className);
        Log.w(TAG, msg);
        int action = intent == null ? 0 : intent.getIntExtra("action", 0);
        KeplerCallback callback = KeplerCallbackMgr.getInstance().getCallback(action);
        if (callback != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", ERROR_PLUGIN_NOT_LOADED);
            bundle.putString("msg", msg);
            callback.onFailure(ERROR_PLUGIN_NOT_LOADED, bundle);
        }
    }
}
