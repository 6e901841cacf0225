package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of fileExist: no such file.
 */
class FileHandlePlugin$2$2 implements Runnable {
    final FileHandlePlugin$2 this$1;

    FileHandlePlugin$2$2(FileHandlePlugin$2 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        this.this$1.val$callback.error("文件不存在");
    }
}
