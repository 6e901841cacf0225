/*
 * Static factory for launchers. iloan and oloan build loan launchers that take a KeplerCallback
 * and an option string. subPlugin passes its data argument on as the config string, together with
 * a Callback. Each factory returns a launcher that has not started; nothing runs until the caller
 * invokes launcher().
 */
package com.quanora.kepler;

import android.app.Activity;

import com.quanora.kepler.api.KeplerCallback;

public final class KeplerLauncher {

    private static final String EXTRA_MID = "mid";

    private static final String[] COMMON_PLUGIN = new String[]{"commonplugin"};

    private static final String TAG = "KeplerLauncher";

    //i贷专用的启动器
    public static KeplerLauncher$IloanLauncher iloan(Activity activity, KeplerCallback keplerCallback, String data) {
        return new KeplerLauncher$IloanLauncher(activity, keplerCallback, data);
    }

    //o贷专用的启动器
    public static KeplerLauncher$OloanLauncher oloan(Activity activity, KeplerCallback keplerCallback, String data) {
        return new KeplerLauncher$OloanLauncher(activity, keplerCallback, data);
    }

    //普通插件的启动器
    public static KeplerLauncher$SubPluginLauncher subPlugin(Activity activity, String data, KeplerLauncher$Callback back) {
        return new KeplerLauncher$SubPluginLauncher(activity, data, back);
    }

}
