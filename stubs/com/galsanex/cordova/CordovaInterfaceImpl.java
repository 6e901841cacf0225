// Stand-in for the SDK's repackaged Cordova 4+-style bridge: CordovaInterface for a plain
// Activity. The activity forwards its startActivityForResult request code, onActivityResult and
// onRequestPermissionsResult here, and they reach the plugin that asked.
package com.galsanex.cordova;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class CordovaInterfaceImpl implements CordovaInterface {
    protected Activity activity;
    protected ExecutorService threadPool;
    protected PluginManager pluginManager;
    protected CordovaPlugin activityResultCallback;
    protected int activityResultRequestCode;
    private final SparseArray<CordovaPlugin> permissionCallbacks = new SparseArray<CordovaPlugin>();

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
        this.threadPool = Executors.newCachedThreadPool();
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        activityResultCallback = command;
        activityResultRequestCode = requestCode;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Default handling: "exit" finishes the activity; other messages are not handled.
     */
    @Override
    public Object onMessage(String id, Object data) {
        if ("exit".equals(id)) {
            activity.finish();
        }
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    /**
     * Keeps the plugin manager of the web view this interface serves.
     */
    public void onCordovaInit(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    /**
     * The host records each request code it launches with, so a result is given only to the
     * plugin whose launch was the last one.
     */
    public void setActivityResultRequestCode(int requestCode) {
        activityResultRequestCode = requestCode;
    }

    /**
     * Hands an activity result to the plugin that started that activity; true when one took it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        CordovaPlugin callback = activityResultCallback;
        if (callback != null && requestCode == activityResultRequestCode) {
            activityResultCallback = null;
            callback.onActivityResult(requestCode, resultCode, intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        permissionCallbacks.put(requestCode, plugin);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Hands a permission answer to the plugin that asked with requestCode.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        CordovaPlugin plugin = permissionCallbacks.get(requestCode);
        if (plugin != null) {
            permissionCallbacks.remove(requestCode);
            plugin.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
