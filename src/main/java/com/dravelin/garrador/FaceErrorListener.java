/*
 * Called from onFrame for face-detect, movement-type or engine error statuses.
 */
package com.dravelin.garrador;

public interface FaceErrorListener {
    /**
     * 检测错误
     */
    void onFaceError();
}
