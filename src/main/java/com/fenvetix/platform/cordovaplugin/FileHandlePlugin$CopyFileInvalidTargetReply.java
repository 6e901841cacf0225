package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of copyFile: the target is not a path.
 */
class FileHandlePlugin$CopyFileInvalidTargetReply implements Runnable {
    final FileHandlePlugin$CopyFileTask this$1;

    FileHandlePlugin$CopyFileInvalidTargetReply(FileHandlePlugin$CopyFileTask outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        this.this$1.val$callback.error("目标路径无效");
    }
}
