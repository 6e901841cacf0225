/*
 * Runs one native liveness pass over a camera frame off the caller's thread and writes the outcome
 * into fields of its GarraDorEngine. setFrame must be called before start. run then calls detect,
 * which by mode copies mirrored face boxes into the engine's face array (mode 1), status values
 * into the engine (mode 2), or both (mode 0). For shake or nod actions, a passing result is
 * rechecked with a second native call every second time. run clears the engine's busy flag at its
 * end, letting the next frame through.
 */
package com.dravelin.garrador;

import android.graphics.PointF;
import android.os.Build;

import com.dravelin.FaceSDK.FaceGarraDor;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.GarraDor;

class DetectThread extends Thread {
    private int mode = 0;
    private byte[] frameData = null;
    /**
     * In and out for the native call: slots 0 to 2 carry the mode, a request value and the action
     * ordinal in, and results come back in the same array.
     */
    int[] nativeResult = new int[34];
    final GarraDorEngine engine;

    DetectThread(GarraDorEngine detector) {
        super();
        this.engine = detector;
    }


    private int detect(byte[] data, int[] resultCodes, FaceDetect.FaceRect[] faces) {
        //对人脸进行检测
        this.nativeResult[0] = this.mode;
        this.nativeResult[1] = 3;
        this.nativeResult[2] = this.engine.actionType.ordinal();
        // A nonzero return skips all copying, so the engine keeps the fields from the earlier
        // frame.
        int ret = FaceGarraDor.garraDorProcess(data, this.nativeResult);
        if (ret == 0) {
            boolean needFaces = this.mode == 0 || 1 == this.mode;
            if (needFaces) {
                // Slot 2 now holds the face count, and each face takes six ints starting at index
                // 3.
                resultCodes[0] = this.nativeResult[2];

                for (int i = 0; i < resultCodes[0]; ++i) {
                    if (faces != null) {
                        // Boxes are mirrored horizontally, so left comes from slot 5 and right
                        // from slot 3. With frameWidth 480 and slots 3 and 5 holding 100 and 200,
                        // left is 280 and right is 380.
                        faces[i].left = this.engine.frameWidth - this.nativeResult[5 + i *  6];
                        faces[i].top = this.nativeResult[4 + i * 6];
                        faces[i].right = this.engine.frameWidth - this.nativeResult[3 + i * 6];
                        faces[i].bottom = this.nativeResult[6 + i * 6];
                    }
                }
            }
            boolean needValues = this.mode == 0 || 2 == this.mode;
            if (needValues) {
                this.engine.resultCode = this.nativeResult[0];
                this.engine.lastValue = this.nativeResult[1];
                this.engine.lastCode = this.nativeResult[2];
                // Reset on every value pass; only the shake or nod recheck below replaces it.
                this.engine.lastResult = GarraDor.Status.NotLive;

                // A BadColor value becomes result code 4, with lastCode set to that status. The
                // exception is one device model, matched by name with spaces removed and case
                // ignored.
                if (this.engine.lastValue == GarraDor.Status.BadColor.ordinal() && !
                        Build.MODEL.replaceAll(" ", "").equalsIgnoreCase("Nexus5")) {
                    this.engine.resultCode = 4;
                    this.engine.lastCode = this.engine.lastValue;
                }

                // For shake or nod, every second passing result (code 2) triggers a second native
                // pass whose status in slot 3 decides the outcome. IsLive keeps the pass, and
                // anything else ends as code 4 with Bad3DStructure.
                if (this.engine.resultCode == 2 && (this.engine.actionType == GarraDor.ActionType.ShakeHead ||
                        this.engine.actionType == GarraDor.ActionType.NodHead)) {
                    ++this.engine.shakeCount;
                    if (this.engine.shakeCount >= 2) {
                        this.engine.shakeCount = 0;

                        for (int i = 0; i <= 0; ++i) {
                            this.nativeResult[0] = this.mode;
                            this.nativeResult[1] = 6;
                            this.nativeResult[2] = this.engine.actionType.ordinal();
                            ret = FaceGarraDor.garraDorProcess(data, this.nativeResult);
                            this.engine.lastResult = GarraDor.Status.values()[this.nativeResult[3]];
                            if (this.engine.lastResult == GarraDor.Status.Bad3DStructure) {
                                this.engine.resultCode = 4;
                                this.engine.lastCode = GarraDor.Status.Bad3DStructure.ordinal();
                                break;
                            }

                            if (this.engine.lastResult == GarraDor.Status.IsLive) {
                                break;
                            }

                            // Marks the case that is neither live nor a 3D error, so the check
                            // after the loop turns it into Bad3DStructure. The 500 ms sleep keeps
                            // busy set, so frames arriving meanwhile are dropped.
                            this.engine.lastResult = GarraDor.Status.NoError;

                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        if (GarraDor.Status.NoError == this.engine.lastResult) {
                            this.engine.resultCode = 4;
                            this.engine.lastCode = GarraDor.Status.Bad3DStructure.ordinal();
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Must be called before start; the array reference is stored as given.
     */
    public final void setFrame(byte[] data, int mode) {
        this.frameData = data;
        this.mode = mode;
    }

    public void run() {
        int fw = this.engine.frameWidth;
        int fh = this.engine.frameHeight;
        if (this.frameData != null) {
            byte[] data = this.frameData;
            int maxFaces = this.engine.maxFaces;
            int[] resultCodes = this.engine.resultCodes;
            FaceDetect.FaceRect[] faces = this.engine.faces;
            PointF[] points = this.engine.points;
            this.detect(data, resultCodes, faces);
            // delay is lastValue scaled to thousands, e.g. 3 becomes 3000.
            this.engine.delay = this.engine.lastValue * 1000;
            // Result codes 2 and 11 set liveDetected; nothing in this class clears it.
            if (2 == this.engine.resultCode || 11 == this.engine.resultCode) {
                this.engine.liveDetected = true;
            }
        }

        // Reached even when no frame was set; with two threads, whichever finishes first clears
        // the flag.
        this.engine.busy = false;
    }
}
