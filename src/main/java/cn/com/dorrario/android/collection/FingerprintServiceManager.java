package cn.com.dorrario.android.collection;

import android.content.Context;

import cn.com.dorrario.android.udid.OpenUDID_manager;

/**
 * 设备标识服务：init 时同步，采集时附带
 */
public class FingerprintServiceManager {

    public static void sync(Context context) {
        OpenUDID_manager.sync(context);
    }

    public static boolean isInitialized() {
        return OpenUDID_manager.isInitialized();
    }

    public static String getOpenUDID() {
        return OpenUDID_manager.getOpenUDID();
    }
}
