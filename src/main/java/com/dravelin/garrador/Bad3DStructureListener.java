/*
 * Called from GarraDorHelper.onFrame when a single-face frame reports Bad3DStructure.
 */
package com.dravelin.garrador;

public interface Bad3DStructureListener {
    /**
     * 3D检测异常
     */
    void onBad3DStructure();
}
