package com.galsanex.gfdagent.sdk.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.galsanex.gfdagent.volley.net.RespListener;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 表单参数的字符串请求；成功时回调 onSuccess(响应, 响应中的msg)
 */
public class CustomStringRequest extends Request<String> {

    private final RespListener listener;
    private final Map<String, String> params;

    public CustomStringRequest(int method, String url, RespListener listener, Map<String, String> params) {
        super(method, url, listener.errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params == null ? new HashMap<String, String>() : params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener.successListener == null) {
            return;
        }
        String msg = "";
        try {
            msg = new JSONObject(response).optString("msg");
        } catch (Exception e) {
            // 非JSON响应
        }
        listener.successListener.onSuccess(response, msg);
    }
}
