package com.fenvetix.foundation.net.callback;

import com.fenvetix.foundation.net.AbsCallbackHandler;
import com.fenvetix.foundation.net.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON回调: parses the reply body as a JSON object and hands it to onSuccess as a
 * JSONCallbackHandler$JSON.
 */
public abstract class JSONCallbackHandler extends AbsCallbackHandler {

    @Override
    protected Object parseResponse(Response response) throws IOException, JSONException {
        String text = decodeBody(response.getRawResponse().body().bytes());
        return new JSONCallbackHandler$JSON(new JSONObject(text));
    }

    @Override
    protected void handleResponse(Object result, Response response) {
        onSuccess(result, response);
    }

    @Override
    protected void handleFailure(Response response, Throwable e) {
        onFailure(response, e);
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    protected void onSuccess(Object result, Response response) {
        onJsonSuccess((JSONCallbackHandler$JSON) result);
    }

    protected void onJsonSuccess(JSONCallbackHandler$JSON json) {
    }

    protected void onFailure(Response errorResponse, Throwable throwable) {
    }
}
