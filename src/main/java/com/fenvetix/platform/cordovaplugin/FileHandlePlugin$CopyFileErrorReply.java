package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of copyFile: copying failed.
 */
class FileHandlePlugin$CopyFileErrorReply implements Runnable {
    final FileHandlePlugin$CopyFileTask task;

    FileHandlePlugin$CopyFileErrorReply(FileHandlePlugin$CopyFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.error("复制失败");
    }
}
