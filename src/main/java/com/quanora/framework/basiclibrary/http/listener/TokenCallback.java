package com.quanora.framework.basiclibrary.http.listener;

/**
 * 提供带token的下载地址
 */
public interface TokenCallback {

    String getTokenUrl();
}
