/*
 * This is the callback through which HttpTask hands each request's result back to its caller. The
 * result is keyed by the request's relative path.
 */
package com.velrorio.lklcreditsdk.HttpUtil;

public interface HttpCallBack {
    //一定要回调到主线程
    void getJsonString(String actionName, String result);
}
