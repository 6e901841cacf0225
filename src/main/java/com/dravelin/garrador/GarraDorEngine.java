/*
 * Feeds camera frames to the native liveness engine through up to two DetectThreads and reports
 * results one processed frame late. init must run first: it sizes two frame buffers and sets up
 * the native engine and its channel. Each processFrame call, unless an earlier pass is still busy,
 * joins the last threads and copies the state they left here into the caller's DetectResult. It
 * then copies the new frame into alternating buffers and starts a face thread on it plus a value
 * thread on the previous frame. Package-private fields are shared with DetectThread, which writes
 * them.
 */
package com.dravelin.garrador;

import android.content.Context;
import android.graphics.PointF;

import com.dravelin.FaceSDK.FaceGarraDor;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.GarraDor;

import java.nio.ByteBuffer;

public class GarraDorEngine {
    public static final String[] MESSAGES = new String[]{"请靠近", "请远离", "检测通过", "检测未通过", "检测异常", "无人脸", "无眼睛", "请点头", "多人脸", "请摇头",
            "请凝视屏幕", "3D检测通过", "3D检测异常"};
    Context context;
    private final String TAG = "FaceGarraDorSDK";
    int frameWidth = 0;
    int frameHeight = 0;
    private byte[] bufferA = null;
    private byte[] bufferB = null;
    private int frameSize = 0;
    /**
     * Set when threads start and cleared in DetectThread.run. While it is true, processFrame drops
     * the frame and leaves the result untouched.
     */
    boolean busy = false;
    private DetectThread[] detectThreads = new DetectThread[2];
    /**
     * Counts accepted frames. Its parity picks the buffer, and zero means no earlier results exist
     * yet.
     */
    private int frameIndex = 0;
    int threadCount = 0;
    GarraDor garraDor = new GarraDor();
    int counter = 0;
    GarraDor.Action[] actions = new GarraDor.Action[20];
    float[] scores = new float[2];
    GarraDor.ActionType actionType = GarraDor.ActionType.KeepStill;
    GarraDor.Status[] results = new GarraDor.Status[2];
    /**
     * Slot 0 receives the face count from the mode-1 thread.
     */
    int[] resultCodes = new int[1];
    float lastScore = -1.0F;
    int state = 0;
    int stage = 0;
    int lastValue = 0;
    int lastCode = 0;
    int resultCode = 0;
    GarraDor.Status lastResult = GarraDor.Status.NoError;
    int maxFaces = 10;
    PointF[] points = new PointF[this.maxFaces];
    FaceDetect.FaceRect[] faces = new FaceDetect.FaceRect[this.maxFaces];
    boolean liveDetected = false;
    int delay = 0;
    /**
     * Counts passing shake or nod results; every second one triggers the 3D recheck.
     */
    int shakeCount = 0;

    /**
     * Waits for threads still running from the last call. A thread that has already ended keeps
     * its slot until the next call overwrites it.
     */
    private void joinThreads() {
        for (int i = 0; i < this.threadCount; ++i) {
            if (this.detectThreads[i] != null && this.detectThreads[i].isAlive()) {
                try {
                    this.detectThreads[i].join();
                    this.detectThreads[i] = null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns the first nonzero native init code, or else the set-method code. actionTypes[0]
     * becomes the current action only when both init calls succeed.
     */
    public final int init(Context context, DetectConfig config, int[] actionTypes) {
        this.context = context;
        this.frameWidth = config.width;
        this.frameHeight = config.height;
        // 1.5 bytes per pixel, so 480 by 640 gives 460800; each buffer adds four spare bytes after
        // the pixels.
        this.frameSize = this.frameWidth * this.frameHeight * 3 / 2;
        this.bufferA = new byte[this.frameSize + 4];
        this.bufferB = new byte[this.frameSize + 4];
        int[] params = new int[]{640, 480, 80, 100};
        params[0] = config.width;
        params[1] = config.height;
        params[2] = config.marginX;
        params[3] = config.marginY;

        int ret;
        for (ret = 0; ret < this.actions.length; ++ret) {
            this.actions[ret] = new GarraDor.Action();
        }

        int retCode = FaceGarraDor.initGarraDor(params);
        if (retCode != 0) {
            return retCode;
        } else {
            retCode = FaceGarraDor.THIDInitGarraDorChannel(0, params);
            if (retCode != 0) {
                return retCode;
            } else {
                this.actionType = GarraDor.ActionType.values()[actionTypes[0]];
                return FaceGarraDor.THIDSetMethod(0, actionTypes,1);
            }
        }
    }

    public final int setActionType(int[] actionTypes) {
        this.actionType = GarraDor.ActionType.values()[actionTypes[0]];
        return 0;
    }

    public final void processFrame(byte[] data, DetectResult result, FaceDetect.FaceRect[] faces, PointF[] points) {
        // Both arrays are kept, and this call's threads fill them after it returns.
        this.faces = faces;
        this.points = points;
        if (!this.busy) {
            byte[][] buffers = new byte[2][];
            buffers[0] = this.bufferA;
            buffers[1] = this.bufferB;
            this.busy = true;
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            this.joinThreads();
            // These fields come from the threads joined above, i.e. the previous accepted frame;
            // on frame 0 the result stays as constructed.
            if (this.frameIndex > 0) {
                result.isLive = this.liveDetected;
                result.code = this.resultCode;
                result.resultType = GarraDor.Status.values()[this.lastCode];
                result.value = this.resultCodes[0];
                result.errorCode = this.lastResult.ordinal();
                result.actionCount = this.lastValue;
            }

            // data must hold at least frameSize bytes, or the copy throws
            // BufferUnderflowException.
            byteBuffer.get(buffers[this.frameIndex % 2], 0, this.frameSize);
            // Tags the first spare byte with the frame index modulo 100; frame 123 stores 23.
            buffers[this.frameIndex % 2][this.frameSize] = (byte) (this.frameIndex % 100);
            this.threadCount = 2;

            for (int i = 0; i < this.threadCount; ++i) {
                this.detectThreads[i] = new DetectThread(this);
                // Thread 0 gets the new frame in mode 1 (faces), and thread 1 gets the other
                // buffer, the previous frame, in mode 2 (values). On frame 0 only thread 0 starts,
                // because the other buffer holds no frame yet.
                this.detectThreads[i].setFrame(buffers[(this.frameIndex + i) % 2], i + 2 - 1);
                this.detectThreads[i].start();
                if (this.frameIndex == 0) {
                    break;
                }
            }

            ++this.frameIndex;
        }

    }

    /**
     * Sends the action list to native with 10 as the last argument. It also resets frameIndex, so
     * the next frame runs one thread and yields no result.
     */
    public final int setDetectMethod(int[] actionTypes) {
        int ret = FaceGarraDor.THIDSetMethod(0, actionTypes, 10);
        this.actionType = GarraDor.ActionType.values()[actionTypes[0]];
        this.frameIndex = 0;
        return ret;
    }

}
