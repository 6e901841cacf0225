package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of copyFile: a path is missing.
 */
class FileHandlePlugin$3$1 implements Runnable {
    final FileHandlePlugin$3 this$1;

    FileHandlePlugin$3$1(FileHandlePlugin$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        this.this$1.val$callback.error("路径为空");
    }
}
