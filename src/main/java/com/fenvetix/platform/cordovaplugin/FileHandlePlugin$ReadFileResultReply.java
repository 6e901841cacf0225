package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of readFile: the file text.
 */
class FileHandlePlugin$ReadFileResultReply implements Runnable {
    final FileHandlePlugin$ReadFileTask task;
    final String content;

    FileHandlePlugin$ReadFileResultReply(FileHandlePlugin$ReadFileTask task, String content) {
        this.task = task;
        this.content = content;
    }

    @Override
    public void run() {
        this.task.callback.success(this.content);
    }
}
