/*
 * Takes JavaScript calls named "service.action" with JSON data, reads the callback id from that
 * data, and passes the call to the plugin manager on the UI thread.
 */
package com.galsanex.treefinancetools.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.galsanex.cordova.PluginManager;
import com.galsanex.treefinancetools.LogUtil;
import com.galsanex.treefinancetools.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSRequest {
    Activity mContxt;
    PluginManager pluginManager;

    public JSRequest(Activity mContxt, PluginManager pluginManager) {
        this.mContxt = mContxt;
        this.pluginManager = pluginManager;
    }

    /**
     * WebView calls this from a background thread, not the UI thread.
     */
    @JavascriptInterface
    public void processJSAPIRequest(final String name, final String data) {
        LogUtil.e("js request-->name:" + name + ",data:" + data);
        if (!StringUtils.isNotTrimBlank(name) || !StringUtils.isNotTrimBlank(data))
            return;
        // name has the form "service.action"
        int p = name.indexOf(".");
        // A missing or leading dot is ignored; "Device.getInfo" gives p=6, so service is "Device"
        // and action is "getInfo".
        if (p <= 0)
            return;
        final String service = name.substring(0, p);
        final String action = name.substring(p + 1);
        try {
            JSONObject jo = new JSONObject(data);
            // Gives an empty string when the key is absent.
            final String callbackId = jo.optString("callbackID");

            mContxt.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The raw data string is passed on, not the parsed object.
                    pluginManager.exec(service, action, callbackId, data);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
