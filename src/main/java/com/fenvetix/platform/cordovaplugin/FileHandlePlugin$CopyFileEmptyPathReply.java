package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of copyFile: a path is missing.
 */
class FileHandlePlugin$CopyFileEmptyPathReply implements Runnable {
    final FileHandlePlugin$CopyFileTask task;

    FileHandlePlugin$CopyFileEmptyPathReply(FileHandlePlugin$CopyFileTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.error("路径为空");
    }
}
