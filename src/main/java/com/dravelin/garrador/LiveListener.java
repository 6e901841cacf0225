package com.dravelin.garrador;

/**
 * 检测判断结果
 * callback
 */
public interface LiveListener {
    /**
     * 检测通过
     */
    void onLive();
}
