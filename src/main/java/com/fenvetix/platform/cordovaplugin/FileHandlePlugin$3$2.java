package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of copyFile: the target is not a path.
 */
class FileHandlePlugin$3$2 implements Runnable {
    final FileHandlePlugin$3 this$1;

    FileHandlePlugin$3$2(FileHandlePlugin$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        this.this$1.val$callback.error("目标路径无效");
    }
}
