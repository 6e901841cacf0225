package com.fenvetix.foundation.net;

import okhttp3.Call;

/**
 * 网络请求. Made with a Builder (Request.builder() or Request.newBuilder()) and sent with
 * execute(); the reply goes to the builder's callback handler.
 */
public class Request {

    public static final int DEFAULT_TIMEOUT = 30;

    private final String url;
    private final String tag;
    private final String method;
    private final int timeout;
    private final int options;
    private final RequestParams params;
    private final AbsCallbackHandler handler;
    private final ThreadMode threadMode;

    private Call call;
    private boolean canceled;

    private Request(Builder builder) {
        this.url = builder.url;
        this.tag = builder.tag;
        this.method = builder.method;
        this.timeout = builder.timeout;
        this.options = builder.options;
        this.params = builder.params;
        this.handler = builder.handler;
        this.threadMode = builder.threadMode == null ? ThreadMode.MAIN : builder.threadMode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The HTTP method: the one set on the builder, else POST when there are parameters and GET
     * when there are none.
     */
    public String getMethod() {
        if (method != null) {
            return method.toUpperCase();
        }
        boolean hasParams = params != null && (!params.getParamMap().isEmpty() || params.hasFiles());
        return hasParams ? "POST" : "GET";
    }

    /**
     * Timeout in seconds for connecting, and for each read and write.
     */
    public int getTimeout() {
        return timeout;
    }

    public int getOptions() {
        return options;
    }

    public RequestParams getParams() {
        return params;
    }

    public AbsCallbackHandler getHandler() {
        return handler;
    }

    public ThreadMode getThreadMode() {
        return threadMode;
    }

    /**
     * Sends the request asynchronously.
     */
    public void execute() {
        MHttp.getInstance().execute(this);
    }

    /**
     * Stops the request; its handler then gets only onFinish.
     */
    public synchronized void cancel() {
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    synchronized void attachCall(Call call) {
        this.call = call;
        if (canceled) {
            call.cancel();
        }
    }

    @Override
    public String toString() {
        return getMethod() + " " + url;
    }

    public static class Builder {
        private String url;
        private String tag;
        private String method;
        private int timeout;
        private int options;
        private RequestParams params;
        private AbsCallbackHandler handler;
        private ThreadMode threadMode;

        Builder() {
        }

        /**
         * Fills the settings not yet given with their defaults (timeout, thread mode, empty
         * parameters); settings already made are kept.
         */
        public Builder prepare() {
            if (timeout <= 0) {
                timeout = DEFAULT_TIMEOUT;
            }
            if (threadMode == null) {
                threadMode = ThreadMode.MAIN;
            }
            if (params == null) {
                params = new RequestParams();
            }
            return this;
        }

        /**
         * @throws IllegalArgumentException when url is not an http or https URL
         */
        public Builder url(String url) {
            if (!MRequstUtil.isValidUrl(url)) {
                throw new IllegalArgumentException("invalid url: " + url);
            }
            this.url = url.trim();
            return this;
        }

        /**
         * Tag for MHttp.cancelByTag.
         */
        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Timeout in seconds.
         */
        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(RequestParams params) {
            this.params = params;
            return this;
        }

        /**
         * Option flags kept with the request.
         */
        public Builder options(int options) {
            this.options = options;
            return this;
        }

        public Builder callback(AbsCallbackHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder handler(AbsCallbackHandler handler) {
            return callback(handler);
        }

        public Builder threadMode(ThreadMode threadMode) {
            this.threadMode = threadMode;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
