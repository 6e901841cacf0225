// Stand-in for the SDK's repackaged Cordova 4+-style bridge: what a plugin may ask of the screen
// hosting the web view.
package com.galsanex.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {

    /**
     * Starts an activity whose result goes to command.onActivityResult.
     */
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    Activity getActivity();

    /**
     * A message from the web view (for example "onReceivedError"); returns non-null when handled.
     */
    Object onMessage(String id, Object data);

    /**
     * Threads for plugin work that must stay off the UI thread.
     */
    ExecutorService getThreadPool();

    boolean hasPermission(String permission);

    /**
     * Asks for permissions; the answer goes to plugin.onRequestPermissionResult with requestCode.
     */
    void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions);
}
