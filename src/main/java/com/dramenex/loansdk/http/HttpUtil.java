/*
 * Builds request URLs and form-encoded bodies, and starts requests on a new thread. post wraps its
 * arguments in a RequestTask, which calls buildUrl to put BASE_URL in front of the path and calls
 * encodeParams for the body. buildUrl prints its encoding or URL-parsing failures and returns null
 * instead of throwing.
 */
package com.dramenex.loansdk.http;

import android.content.Context;
import android.os.Handler;

import com.dramenex.loansdk.util.PrefsStore;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 发送请求工具类
 */
public class HttpUtil {

    // 服务器地址，可用系统属性 loansdk.base.url 覆盖
    static final String BASE_URL = System.getProperty("loansdk.base.url", "https://api.example");

    public static String getBaseUrl(Context context, int loanType) {
        // Loan type 81 gets a fixed page under BASE_URL. Any other type reads the stored JIUFUURL
        // value, which is null if it was never saved.
        if (loanType == 81) {
            return BASE_URL + "/h5/loan/index";
        }
        return PrefsStore.getString(context, "JIUFUURL", null);
    }

    /**
     * post请求接口
     * 
     * @param handler
     *            回调所在线程的Handler
     * @param url
     *            请求url
     * @param params
     *            请求参数
     * @param callback
     *            请求结果回调
     */
    public static void post(Handler handler, String url, Map<String, String> params,
            ResultCallback callback) {
        // This returns at once. The result arrives later through handler, so callback methods run
        // on that handler's thread, not the caller's.
        new Thread(new RequestTask(url, params, handler, callback)).start();
        return;
    }

    /**
     * 将Map字典转换成String类型的请求参数
     * 
     * @param params
     *            请求参数
     * @return String
     * @throws UnsupportedEncodingException
     */
    static String encodeParams(Map<String, String> params)
            throws UnsupportedEncodingException {
        StringBuilder encodedParams = new StringBuilder();
        String paramsEncoding = "UTF-8";

        // A null map gives an empty string, and so does an empty map, since the loop then appends
        // nothing.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(),
                        paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(),
                        paramsEncoding));
                encodedParams.append('&');
            }
            // Each pair ends with '&', so the last one is dropped. For {a=1, b=x y} the loop
            // builds a=1&b=x+y&, and this step leaves a=1&b=x+y, with pairs in the map's iteration
            // order.
            if (encodedParams.length() > 0) {
                encodedParams.deleteCharAt(encodedParams.length() - 1); // 去掉末尾'&'
            }
        }

        return encodedParams.toString();
    }

    /**
     * 获取请求URL
     * 
     * @param requestMethod
     *            请求方法
     * @param url
     *            URL
     * @param params
     *            请求参数
     * @return URL
     */
    static URL buildUrl(int requestMethod, String url,
            Map<String, String> params) {
        try {
            // The argument is appended to BASE_URL, so callers pass a path relative to it rather
            // than a full address.
            url = BASE_URL + url;
            // 1 为 GET 请求，参数拼接在URL后面
            if (requestMethod == 1 && params != null) {
                url += "?" + encodeParams(params);
            }
            return new URL(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Reached only when parameter encoding or URL parsing threw.
        return null;
    }
}
