package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of readFile: the file text.
 */
class FileHandlePlugin$4$1 implements Runnable {
    final FileHandlePlugin$4 this$1;
    final String content;

    FileHandlePlugin$4$1(FileHandlePlugin$4 outer, String content) {
        this.this$1 = outer;
        this.content = content;
    }

    @Override
    public void run() {
        this.this$1.val$callback.success(this.content);
    }
}
