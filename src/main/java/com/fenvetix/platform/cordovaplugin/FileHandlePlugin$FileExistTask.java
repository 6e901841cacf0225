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
    final JSONArray val$args;
    final CallbackContext val$callback;
    final FileHandlePlugin this$0;

    FileHandlePlugin$FileExistTask(FileHandlePlugin plugin, JSONArray args, CallbackContext callback) {
        this.this$0 = plugin;
        this.val$args = args;
        this.val$callback = callback;
    }

    @Override
    public void run() {
        String path = FileHandlePlugin.resolvePath(this.val$args.optString(0));
        if(StringUtil.isNotEmpty(path)) {
            try {
                File image = new File(path);
                if(image.exists()) {
                    byte[] data = FileUtil.readBytes(image);
                    JSONObject object = new JSONObject();
                    object.put("base64", "data:image/jpeg;base64," + Base64.encodeToString(data, 0));
                    object.put("path", path);
                    this.this$0.cordova.getActivity().runOnUiThread(new FileHandlePlugin$FileExistFoundReply(this, object));
                    return;
                }

                this.this$0.cordova.getActivity().runOnUiThread(new FileHandlePlugin$FileExistMissingReply(this));
            } catch (Exception e) {
                e.getMessage();
                LogUtil.logEmpty();
                this.this$0.cordova.getActivity().runOnUiThread(new FileHandlePlugin$FileExistErrorReply(this, e));
            }
        } else {
            this.this$0.cordova.getActivity().runOnUiThread(new FileHandlePlugin$FileExistMissingReply(this));
        }

    }
}
