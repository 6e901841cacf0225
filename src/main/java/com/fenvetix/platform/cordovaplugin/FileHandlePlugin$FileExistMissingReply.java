package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of fileExist: no such file.
 */
class FileHandlePlugin$FileExistMissingReply implements Runnable {
    final FileHandlePlugin$FileExistTask task;

    FileHandlePlugin$FileExistMissingReply(FileHandlePlugin$FileExistTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.error("文件不存在");
    }
}
