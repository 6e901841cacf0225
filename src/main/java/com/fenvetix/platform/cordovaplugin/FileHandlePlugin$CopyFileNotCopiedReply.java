package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of copyFile: nothing was copied.
 */
class FileHandlePlugin$CopyFileNotCopiedReply implements Runnable {
    final FileHandlePlugin$CopyFileTask task;

    FileHandlePlugin$CopyFileNotCopiedReply(FileHandlePlugin$CopyFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.error("复制失败");
    }
}
