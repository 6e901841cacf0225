package com.galsanex.gfdagent.sdk;

/**
 * 定位结果回调
 */
public interface IOnMLocation {

    void onMLocation(boolean success, String extra);
}
