package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of readFile: the file text.
 */
class FileHandlePlugin$ReadFileResultReply implements Runnable {
    final FileHandlePlugin$ReadFileTask this$1;
    final String content;

    FileHandlePlugin$ReadFileResultReply(FileHandlePlugin$ReadFileTask outer, String content) {
        this.this$1 = outer;
        this.content = content;
    }

    @Override
    public void run() {
        this.this$1.val$callback.success(this.content);
    }
}
