/*
 * Serializable holder of upgrade request settings with final fields, created through
 * Parameter$Builder, whose build validates the key and URL.
 */
package com.fenvetix.platform.bundle;

import java.io.Serializable;
import java.util.Map;

/**
 * 更新组件化Bundle必要参数
 */
@SuppressWarnings("CanBeFinal")
public final class Parameter implements Serializable {

    public static final long serialVersionUID = 87239L;

    final String publicKey;
    final String requestUrl;
    final Map<String, String> requestCommonParams;
    final int requestTimeout;

    Parameter(Parameter$Builder builder) {
        this.publicKey = builder.publicKey;
        this.requestUrl = builder.requestUrl;
        this.requestCommonParams = builder.requestCommonParams;
        this.requestTimeout = builder.requestTimeout;
    }

    /**
     * Starts a builder preloaded with these values; the builder shares this object's common
     * parameter map.
     */
    public final Parameter$Builder newBuilder() {
        return new Parameter$Builder(this);
    }

    public static Parameter$Builder builder() {
        return new Parameter$Builder();
    }
}
