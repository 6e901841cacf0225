package com.fenvetix.platform.cordovaplugin;

import org.json.JSONObject;

/**
 * UI-thread reply of fileExist: the image as base64 and its path.
 */
class FileHandlePlugin$2$1 implements Runnable {
    final FileHandlePlugin$2 this$1;
    final JSONObject result;

    FileHandlePlugin$2$1(FileHandlePlugin$2 outer, JSONObject result) {
        this.this$1 = outer;
        this.result = result;
    }

    @Override
    public void run() {
        this.this$1.val$callback.success(this.result);
    }
}
