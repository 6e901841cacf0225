package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.util.FileUtil;

import java.io.IOException;

import org.json.JSONArray;

class FileHandlePlugin$ReadFileTask implements Runnable {

    final JSONArray val$args;
    final CallbackContext val$callback;
    final FileHandlePlugin this$0;

    FileHandlePlugin$ReadFileTask(final FileHandlePlugin this$0, final JSONArray val$args, final CallbackContext val$callback) {
        this.this$0 = this$0;
        this.val$args = val$args;
        this.val$callback = val$callback;
    }

    @Override
    public void run() {
        try {
            final String content = FileUtil.readString(this.val$args.optString(0));
            this.this$0.cordova.getActivity().runOnUiThread(new FileHandlePlugin$ReadFileResultReply(this, content));
        } catch (IOException ex) {
            ex.printStackTrace();
            this.val$callback.error(ex.getMessage());
        }
    }
}
