package com.fenvetix.foundation.net;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * 请求回调基类. For one request the calls come in this order, all on the request's callback
 * thread: onStart, then handleResponse (2xx reply parsed) or handleFailure, then onFinish.
 * parseResponse runs on the network thread before handleResponse. A cancelled request gets only
 * onStart and onFinish.
 */
public abstract class AbsCallbackHandler {

    private volatile boolean finished;

    /**
     * Turns a 2xx reply into the result given to handleResponse. Runs on the network thread.
     */
    protected abstract Object parseResponse(Response response) throws IOException, JSONException;

    protected abstract void handleResponse(Object result, Response response);

    /**
     * e is a ConnectException when the server can't be reached, an HttpException for other
     * transport errors, a ResponseFailException for a status outside 2xx and a ParserException
     * when parseResponse failed.
     */
    protected abstract void handleFailure(Response response, Throwable e);

    protected void onStart() {
    }

    protected void onCacheHit() {
    }

    protected void onFinish() {
    }

    protected void onRetry() {
    }

    /**
     * Charset of the reply body, used by decodeBody.
     */
    protected String getCharset() {
        return "utf-8";
    }

    /**
     * The content type this handler accepts, sent as the Accept header; null sends none.
     */
    public String getContentType() {
        return null;
    }

    protected String decodeBody(byte[] body) throws UnsupportedEncodingException {
        if (body == null) {
            return null;
        }
        String charset = getCharset();
        return charset == null ? new String(body, "utf-8") : new String(body, charset);
    }

    /**
     * True once the final result of the request (success or failure) has arrived.
     */
    public boolean isFinished() {
        return finished;
    }

    final void setFinished(boolean finished) {
        this.finished = finished;
    }
}
