package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of fileExist: no such file.
 */
class FileHandlePlugin$FileExistMissingReply implements Runnable {
    final FileHandlePlugin$FileExistTask this$1;

    FileHandlePlugin$FileExistMissingReply(FileHandlePlugin$FileExistTask outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        this.this$1.val$callback.error("文件不存在");
    }
}
