package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of copyFile: a path is missing.
 */
class FileHandlePlugin$CopyFileEmptyPathReply implements Runnable {
    final FileHandlePlugin$CopyFileTask this$1;

    FileHandlePlugin$CopyFileEmptyPathReply(FileHandlePlugin$CopyFileTask outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        this.this$1.val$callback.error("路径为空");
    }
}
