package com.dravelin.garrador;

/**
 * 多人脸提示
 */
public interface NotSingleFaceListener {
    /**
     * 多人脸
     */
    void onNotSingleFace();
}
