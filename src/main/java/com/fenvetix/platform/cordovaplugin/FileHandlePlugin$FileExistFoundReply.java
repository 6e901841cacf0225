package com.fenvetix.platform.cordovaplugin;

import org.json.JSONObject;

/**
 * UI-thread reply of fileExist: the image as base64 and its path.
 */
class FileHandlePlugin$FileExistFoundReply implements Runnable {
    final FileHandlePlugin$FileExistTask this$1;
    final JSONObject result;

    FileHandlePlugin$FileExistFoundReply(FileHandlePlugin$FileExistTask outer, JSONObject result) {
        this.this$1 = outer;
        this.result = result;
    }

    @Override
    public void run() {
        this.this$1.val$callback.success(this.result);
    }
}
