package com.fenvetix.foundation.net;

/**
 * 请求结果: the request and okhttp's reply; the reply is null when the request failed before any
 * answer arrived.
 */
public class Response {

    private final Request request;
    private final okhttp3.Response rawResponse;

    Response(Request request, okhttp3.Response rawResponse) {
        this.request = request;
        this.rawResponse = rawResponse;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * The HTTP status, or 0 when no reply arrived.
     */
    public int getStatusCode() {
        return rawResponse == null ? 0 : rawResponse.code();
    }
}
