/*
 * One liveness outcome that GarraDorEngine.processFrame copies from the state left by the
 * previously processed frame.
 */
package com.dravelin.garrador;

import com.dravelin.facedetectv1small.GarraDor;

public class DetectResult {
    public GarraDor.Status resultType;
    public boolean isLive;
    public int code;
    public int value;
    public int errorCode;
    public int actionCount;

    public DetectResult() {
    }
}
