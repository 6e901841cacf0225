package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of copyFile: the target is not a path.
 */
class FileHandlePlugin$CopyFileInvalidTargetReply implements Runnable {
    final FileHandlePlugin$CopyFileTask task;

    FileHandlePlugin$CopyFileInvalidTargetReply(FileHandlePlugin$CopyFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.error("目标路径无效");
    }
}
