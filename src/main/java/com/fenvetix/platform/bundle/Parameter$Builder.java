/*
 * Collects upgrade request settings and validates them in build before creating a Parameter.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class Parameter$Builder {

    String publicKey;
    String requestUrl;
    Map<String, String> requestCommonParams;
    int requestTimeout;

    public Parameter$Builder() {
        requestCommonParams = new HashMap<String, String>();
        // useShortTimeout replaces this with 90.
        requestTimeout = 100; // 默认
    }

    Parameter$Builder(Parameter parameter) {
        this.publicKey = parameter.publicKey;
        this.requestUrl = parameter.requestUrl;
        // Shares the source Parameter's map instance instead of copying it, unlike
        // setRequestCommonParams.
        this.requestCommonParams = parameter.requestCommonParams;
        this.requestTimeout = parameter.requestTimeout;
    }

    public final Parameter$Builder setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public final Parameter$Builder setRequestUrl(String url) {
        this.requestUrl = url;
        return this;
    }

    public final Parameter$Builder setRequestCommonParams(Map<String, String> commonParams) {
        // Copies the given map, so later changes by the caller do not reach the builder; a null
        // map throws NullPointerException.
        this.requestCommonParams = new HashMap<String, String>(commonParams);
        return this;
    }

    public final Parameter$Builder useShortTimeout() {
        this.requestTimeout = 90;
        return this;
    }

    public final Parameter build() {
        // An empty publicKey or requestUrl is rejected with a RuntimeException; the map and the
        // timeout are not checked.
        if (StringUtil.isEmpty(this.publicKey)) {
            throw new RuntimeException("'publicKey' can not be null.");
        }
        if (StringUtil.isEmpty(this.requestUrl)) {
            throw new RuntimeException("'requestUrl' can not be null.");
        }
        return new Parameter(this);
    }
}
