package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of copyFile: nothing was copied.
 */
class FileHandlePlugin$CopyFileNotCopiedReply implements Runnable {
    final FileHandlePlugin$CopyFileTask this$1;

    FileHandlePlugin$CopyFileNotCopiedReply(FileHandlePlugin$CopyFileTask outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        this.this$1.val$callback.error("复制失败");
    }
}
