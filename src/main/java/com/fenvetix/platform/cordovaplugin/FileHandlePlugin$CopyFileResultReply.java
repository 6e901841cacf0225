package com.fenvetix.platform.cordovaplugin;

import org.json.JSONObject;

/**
 * UI-thread reply of copyFile: the copy as base64.
 */
class FileHandlePlugin$CopyFileResultReply implements Runnable {
    final FileHandlePlugin$CopyFileTask this$1;
    final JSONObject result;

    FileHandlePlugin$CopyFileResultReply(FileHandlePlugin$CopyFileTask outer, JSONObject result) {
        this.this$1 = outer;
        this.result = result;
    }

    @Override
    public void run() {
        this.this$1.val$callback.success(this.result);
    }
}
