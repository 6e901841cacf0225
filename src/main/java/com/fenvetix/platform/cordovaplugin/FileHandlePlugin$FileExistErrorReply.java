package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of fileExist: reading failed.
 */
class FileHandlePlugin$FileExistErrorReply implements Runnable {
    final FileHandlePlugin$FileExistTask this$1;
    final Exception exception;

    FileHandlePlugin$FileExistErrorReply(FileHandlePlugin$FileExistTask outer, Exception exception) {
        this.this$1 = outer;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.this$1.val$callback.error(String.valueOf(this.exception.getMessage()));
    }
}
