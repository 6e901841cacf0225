package com.fenvetix.platform.cordovaplugin;

import org.json.JSONObject;

/**
 * UI-thread reply of copyFile: the copy as base64.
 */
class FileHandlePlugin$CopyFileResultReply implements Runnable {
    final FileHandlePlugin$CopyFileTask task;
    final JSONObject result;

    FileHandlePlugin$CopyFileResultReply(FileHandlePlugin$CopyFileTask task, JSONObject result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        this.task.callback.success(this.result);
    }
}
