package com.galsanex.gfdagent.sdk.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Volley错误转为 onError(状态码, 提示, 响应体)
 */
public class RespError implements Response.ErrorListener {

    private ICustomError customError;

    public RespError(ICustomError customError) {
        this.customError = customError;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int code = -1;
        String body = "";
        String message = "网络连接异常，请稍后重试";
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            code = response.statusCode;
            if (response.data != null) {
                body = new String(response.data);
                try {
                    String msg = new JSONObject(body).optString("msg");
                    if (msg.length() > 0) {
                        message = msg;
                    }
                } catch (Exception e) {
                    // 非JSON响应，使用默认提示
                }
            }
        }
        if (customError != null) {
            customError.onError(code, message, body);
        }
    }

    public interface ICustomError {
        void onError(int code, String msg, String requestCode);
    }
}
