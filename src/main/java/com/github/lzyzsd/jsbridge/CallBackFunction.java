package com.github.lzyzsd.jsbridge;

/**
 * 把结果(JSON字符串)回传给H5
 */
public interface CallBackFunction {

    void a(String data);
}
