/*
 * Stand-in for Aliyun OSS 1.x's authentication kinds (com.alibaba.sdk.android.oss.model.AuthenticationType).
 */
package com.alibaba.sdk.android.oss.model;

public enum AuthenticationType {
    ORIGIN_AKSK,
    FEDERATION_TOKEN
}
