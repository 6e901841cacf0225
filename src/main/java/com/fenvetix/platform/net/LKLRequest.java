/*
 * Builds and sends one signed request through a fluent API. create resolves a scheme-like prefix
 * into a full URL, the setters configure a per-instance builder, and send wraps the params, adds a
 * MAC and executes. The calls must come in that order: setters after create, cancel only after
 * send.
 */
package com.fenvetix.platform.net;

import com.fenvetix.foundation.DebugConfig;
import com.fenvetix.foundation.encryption.Mac;
import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.foundation.net.AbsCallbackHandler;
import com.fenvetix.foundation.net.Request;
import com.fenvetix.foundation.net.RequestParams;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.config.Config;
import com.fenvetix.platform.swiper.TerminalKey;

import java.lang.ref.WeakReference;

public class LKLRequest {

    private RequestParams params = new RequestParams();
    private boolean useCache = true;
    private WeakReference<Request> requestRef;

    /**
     * One builder per request, so requests built at the same time on different threads stay apart.
     */
    private Request.Builder requestBuilder;
    private static String getServerUrl() {
        return Config.getServerUrl();
    }

    /**
     * Each instance prepares its own builder, so settings from one request never leak into
     * another.
     */
    private LKLRequest() {
        requestBuilder = Request.newBuilder();
        requestBuilder.prepare();
    }

    /**
     * @param urlPath 请求地址，可使用 msvr://、local://、tsm://、fundSvr://、cts://、privacy:// 前缀
     */
    public static synchronized LKLRequest create(String urlPath) {
        // create is the only way to get an instance, since the constructor is private.
        return new LKLRequest().applyUrl(urlPath);
    }

    /**
     * A URL that still has no "://" after resolution is treated as a path on the main server, e.g.
     * "user/info" becomes getServerUrl() plus "user/info". If the builder rejects the URL, the
     * exception is printed and swallowed, and the builder is left without a URL.
     */
    private LKLRequest applyUrl(String url) {
        String processedUrl = resolveUrl(url);
        if (StringUtil.isValidString(processedUrl) && !processedUrl.contains("://")) {
            processedUrl = getServerUrl().concat(processedUrl);
        }
        try {
            requestBuilder.url(processedUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    public static String resolveUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.contains("msvr://")) {
            url = getServerUrl() + url.substring("msvr://".length());
        } else if (url.contains("local://")) {
            url = Config.getLocalUrl().concat(url.substring("local://".length()));
        } else if(url.contains("tsm://")){
            url = Config.getTsmUrl().concat(url.substring("tsm://".length()));
        }else if(url.contains("fundSvr://")){
            url = Config.getFundServerUrl().concat(url.substring("fundSvr://".length()));
        } else if(url.contains("cts://")){
            url = Config.getCtsUrl().concat(url.substring("cts://".length()));
        } else if(url.contains("privacy://")){
            url = Config.getPrivacyUrl().concat(url.substring("privacy://".length()));
        }
        return url;
    }

    /**
     * 设置请求参数
     * @param params 请求参数
     */
    public final LKLRequest setParams(RequestParams params) {
        this.params = params;
        return this;
    }

    /**
     * 设置请求标识
     * @param tag 请求标识
     */
    public final LKLRequest setTag(String tag) {
        requestBuilder.tag(tag);
        return this;
    }

    public final LKLRequest prepare() {
        requestBuilder.prepare();
        return this;
    }


    /**
     * @param useCache 缓存标识
     */
    public final LKLRequest setCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    /**
     * 请求返回后的操作Handler
     * @param callback 回调方法
     */
    public final LKLRequest setCallback(AbsCallbackHandler callback) {
        requestBuilder.callback(callback);
        return this;
    }


    /**
     * 发送请求，并计算 MAC
     */
    public final LKLRequest send() {
        // Signing runs after wrapping, so the MAC covers every parameter the wrapper reports
        // through getAllParams.
        LKLRequestParams lklParams = new LKLRequestParams(params, useCache);
        signParams(lklParams);
        requestBuilder.params(lklParams);
        requestBuilder.options(95);
        Request request = requestBuilder.build();
        // Kept weakly so cancel neither keeps a finished request alive nor fails before send; in
        // both cases it does nothing.
        requestRef = new WeakReference<>(request);
        request.execute();
        return this;
    }

    public final LKLRequest cancel() {
        if (requestRef != null) {
            Request request = requestRef.get();
            if (request != null) {
                request.cancel();
            }
        }
        return this;
    }


    /**
     * The sorted MAC source is signed natively with the user's terminal keys, and the first 8
     * characters are added as "_MacValue". If the source is empty, the result is 8 characters or
     * fewer, or any exception is thrown, no MAC is added but send still executes the request.
     */
    private static void signParams(RequestParams params) {
        final String sortedParams = Mac.buildMacSource(params.getAllParams());
        User user = ApplicationEx.getInstance().getSession().getUser();
        if (StringUtil.isValidString(sortedParams)) {
            String macedValue;
            try {
                macedValue = FenvetixNative.generateMac(
                        TerminalKey.getPrimaryKey(user.getTerminalId()),
                        TerminalKey.getTertiaryKey(user.getTerminalId()),
                        sortedParams,
                        DebugConfig.DEBUG);
                if (StringUtil.isValidString(macedValue) && macedValue.length() > 8) {
                    params.put("_MacValue", macedValue.substring(0, 8));
                }
            } catch (Exception ignored) {
            }
        }
    }

}
