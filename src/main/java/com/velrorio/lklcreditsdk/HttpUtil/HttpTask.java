/*
 * Runs one GET or POST request on a background thread and delivers the response body to a callback
 * on the main thread. The constructor fixes the relative path, the callback and the method. The
 * first argument to execute is the JSON body for a POST and is ignored for a GET. doInBackground
 * picks getJson or postJson by method. onPostExecute then passes the result to the callback
 * together with the path. The result is null after any non-200 status or I/O error.
 */
package com.velrorio.lklcreditsdk.HttpUtil;

import android.os.AsyncTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public class HttpTask extends AsyncTask<String ,Void, String> {
    private String url;
    private HttpCallBack httpCallBack;
    private String requestType;
    public static final String requestGet = "GET";
    public static final String requestPost = "POST";

    public HttpTask (String url,
                     HttpCallBack httpCallBack,
                     String requestType) {
        this.url = url;
        this.httpCallBack = httpCallBack;
        this.requestType = requestType;
    }

    //执行网络请求
    @Override
    protected String doInBackground(String... params) {
        // A method other than the two constants matches no case and yields null. A null
        // requestType makes the string switch throw a NullPointerException.
        switch (requestType) {
            case requestGet:
                try {
                    return getJson();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case requestPost:
                try {
                    // params[0] is the JSON passed to execute. A POST started with no arguments
                    // throws here, and only IOException is caught.
                    return postJson(params[0]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
        return null;
    }

    //请求结果回传主线程
    @Override
    protected void onPostExecute(String s) {
        LogUtils.d("返回参数:" + s);
        // The callback receives the relative path, not the full address, as its action name.
        // Callers use it to tell concurrent requests apart.
        httpCallBack.getJsonString(url,s);
    }

    //GET请求
    private String getJson() throws IOException {
        // A new client is built for each request, so no connection pool is shared between calls.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ServerConfig.HttpPath + url)
                .build();
        LogUtils.d("请求地址:" + ServerConfig.HttpPath + url);
        Response response = okHttpClient.newCall(request).execute();
        LogUtils.d("response code = " + response.code());
        // Only exactly 200 counts as success; any other code, including other 2xx codes, returns
        // null. The body is closed first so the connection is released.
        if (response.code() == 200) {
            return response.body().string();
        } else {
            response.body().close();
            return null;
        }
    }

    //POST请求
    private String postJson(String json) throws IOException {
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType,json);
        Request request = new Request.Builder()
                .url(ServerConfig.HttpPath + url)
                .post(body)
                .build();
        LogUtils.d("请求地址:" + ServerConfig.HttpPath + url);
        LogUtils.d("上送参数:" + json);
        Response response = client.newCall(request).execute();
        LogUtils.d("response code = " + response.code());
        if (response.code() == 200) {
            return response.body().string();
        } else {
            response.body().close();
            return null;
        }
    }

}
