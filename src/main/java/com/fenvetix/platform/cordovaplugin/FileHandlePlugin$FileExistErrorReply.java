package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of fileExist: reading failed.
 */
class FileHandlePlugin$FileExistErrorReply implements Runnable {
    final FileHandlePlugin$FileExistTask task;
    final Exception exception;

    FileHandlePlugin$FileExistErrorReply(FileHandlePlugin$FileExistTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.task.callback.error(String.valueOf(this.exception.getMessage()));
    }
}
