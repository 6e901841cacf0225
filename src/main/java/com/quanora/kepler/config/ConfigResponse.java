package com.quanora.kepler.config;

import org.json.JSONObject;

/**
 * ConfigDownloader的下载结果
 */
public class ConfigResponse {

    private final ConfigRequest request;
    private final Exception error;
    private final boolean isCachedRedirect;
    private final JSONObject config;

    ConfigResponse(ConfigRequest request, Exception error, boolean isCachedRedirect, JSONObject config) {
        this.request = request;
        this.error = error;
        this.isCachedRedirect = isCachedRedirect;
        this.config = config;
    }

    public ConfigRequest getRequest() {
        return request;
    }

    public Exception getError() {
        return error;
    }

    public JSONObject getConfig() {
        return config;
    }

    public boolean isCachedRedirect() {
        return isCachedRedirect;
    }
}
