/*
 * Called after enough NoFace frames while the liveness-check setting is on.
 */
package com.dravelin.garrador;

public interface NoFaceListener {
    /**
     * 无人脸
     */
    void onNoFace();
}
