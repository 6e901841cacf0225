package com.github.lzyzsd.jsbridge;

import android.content.Context;

/**
 * 处理H5发来的一个请求，结果经 CallBackFunction 返回
 */
public interface BridgeHandler {

    void a(CallBackFunction function, Context context);
}
