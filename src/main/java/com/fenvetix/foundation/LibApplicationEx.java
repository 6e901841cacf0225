package com.fenvetix.foundation;

import android.app.Application;

/**
 * 基础Application, 保存进程内唯一实例.
 */
public class LibApplicationEx extends Application {

    private static LibApplicationEx instance;

    public static LibApplicationEx getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
