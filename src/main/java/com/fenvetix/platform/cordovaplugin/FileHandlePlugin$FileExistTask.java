/*
 * Checks on a background thread whether a path passed from JavaScript names an existing file and,
 * if it does, returns the file's contents as a base64 data URL along with the resolved path. The
 * first argument goes through FileHandlePlugin.resolvePath first. An empty resolved path and a
 * missing file both post the same missing reply, and exceptions post an error reply that carries
 * the exception.
 */
package com.fenvetix.platform.cordovaplugin;

import android.util.Base64;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.util.FileUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

class FileHandlePlugin$FileExistTask implements Runnable {
    final JSONArray args;
    final CallbackContext callback;
    final FileHandlePlugin plugin;

    FileHandlePlugin$FileExistTask(FileHandlePlugin plugin, JSONArray args, CallbackContext callback) {
        this.plugin = plugin;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public void run() {
        // optString returns an empty string instead of throwing when the first argument is absent
        // or null.
        String path = FileHandlePlugin.resolvePath(this.args.optString(0));
        if(StringUtil.isNotEmpty(path)) {
            try {
                File image = new File(path);
                if(image.exists()) {
                    byte[] data = FileUtil.readBytes(image);
                    JSONObject object = new JSONObject();
                    object.put("base64", "data:image/jpeg;base64," + Base64.encodeToString(data, Base64.DEFAULT));
                    // The resolved path is echoed back, not the raw argument.
                    object.put("path", path);
                    this.plugin.cordova.getActivity().runOnUiThread(new FileHandlePlugin$FileExistFoundReply(this, object));
                    return;
                }

                this.plugin.cordova.getActivity().runOnUiThread(new FileHandlePlugin$FileExistMissingReply(this));
            } catch (Exception e) {
                e.getMessage();
                LogUtil.logEmpty();
                this.plugin.cordova.getActivity().runOnUiThread(new FileHandlePlugin$FileExistErrorReply(this, e));
            }
        } else {
            this.plugin.cordova.getActivity().runOnUiThread(new FileHandlePlugin$FileExistMissingReply(this));
        }

    }
}
