/*
 * Acts as an OkHttp interceptor that copies every outgoing request and sets fixed client headers
 * on it before passing it down the chain. Those headers carry the platform, the app version read
 * from the application, a sub-channel id and the current bundle version. Builder.header replaces
 * any value already set under the same name, so these values override the caller's. One shared
 * instance is exposed through a lazily created Singleton.
 */
package com.fenvetix.platform.net;

import com.fenvetix.foundation.net.internal.Singleton;
import com.fenvetix.foundation.util.AppUtil;
import com.fenvetix.platform.bundle.BundleUpgradeUtils;
import com.fenvetix.platform.common.ApplicationEx;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LKLInterceptors implements Interceptor{

    /**
     * The private constructor makes this holder the only way to get an instance.
     */
    public static final Singleton<LKLInterceptors> instance = new Singleton<LKLInterceptors>() {
        @Override
        protected LKLInterceptors createInstance() {
            return create();
        }
        private LKLInterceptors create() {
            return new LKLInterceptors();
        }
    };
    private LKLInterceptors() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request originalRequest = chain.request();
        okhttp3.Request.Builder requestBuilder = originalRequest.newBuilder();
        requestBuilder.header("User-Agent","Example Android Client");
        requestBuilder.header("Platform","android");
        requestBuilder.header("AppVersion", AppUtil.getVersionName(ApplicationEx.getInstance()));
        requestBuilder.header("SubChannelId","10000111");
        requestBuilder.header("BundleVersion", BundleUpgradeUtils.getSubVersion());
        okhttp3.Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
