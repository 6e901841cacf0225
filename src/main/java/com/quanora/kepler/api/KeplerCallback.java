package com.quanora.kepler.api;

import android.os.Bundle;

/**
 * 插件流程结果回调
 */
public interface KeplerCallback {

    void onCompleted(Bundle bundle);

    void onFailure(int errorCode, Bundle bundle);

    void onExit(Bundle bundle);
}
