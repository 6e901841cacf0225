package com.fenvetix.platform.cordovaplugin;


/**
 * UI-thread reply of copyFile: copying failed.
 */
class FileHandlePlugin$3$5 implements Runnable {
    final FileHandlePlugin$3 this$1;

    FileHandlePlugin$3$5(FileHandlePlugin$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        this.this$1.val$callback.error("复制失败");
    }
}
