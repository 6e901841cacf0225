package com.fenvetix.platform.cordovaplugin;

import org.json.JSONObject;

/**
 * UI-thread reply of copyFile: the copy as base64.
 */
class FileHandlePlugin$3$3 implements Runnable {
    final FileHandlePlugin$3 this$1;
    final JSONObject result;

    FileHandlePlugin$3$3(FileHandlePlugin$3 outer, JSONObject result) {
        this.this$1 = outer;
        this.result = result;
    }

    @Override
    public void run() {
        this.this$1.val$callback.success(this.result);
    }
}
