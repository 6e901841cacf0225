package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of fileExist: reading failed.
 */
class FileHandlePlugin$2$3 implements Runnable {
    final FileHandlePlugin$2 this$1;
    final Exception exception;

    FileHandlePlugin$2$3(FileHandlePlugin$2 outer, Exception exception) {
        this.this$1 = outer;
        this.exception = exception;
    }

    @Override
    public void run() {
        this.this$1.val$callback.error(String.valueOf(this.exception.getMessage()));
    }
}
