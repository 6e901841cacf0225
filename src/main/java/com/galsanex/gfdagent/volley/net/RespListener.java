package com.galsanex.gfdagent.volley.net;

import com.galsanex.gfdagent.sdk.net.RespError;

/**
 * 请求回调：成功与失败监听
 */
public class RespListener {

    public RespError errorListener;

    public OnRespSuccess successListener;

    public interface OnRespSuccess {
        void onSuccess(String response, String code);
    }
}
