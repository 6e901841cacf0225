package com.fenvetix.platform.cordovaplugin;

import org.json.JSONObject;

/**
 * UI-thread reply of fileExist: the image as base64 and its path.
 */
class FileHandlePlugin$FileExistFoundReply implements Runnable {
    final FileHandlePlugin$FileExistTask task;
    final JSONObject result;

    FileHandlePlugin$FileExistFoundReply(FileHandlePlugin$FileExistTask task, JSONObject result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        this.task.callback.success(this.result);
    }
}
