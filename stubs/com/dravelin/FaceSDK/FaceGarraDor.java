/*
 * Stand-in for the liveness engine (JNI library, com.dravelin.FaceSDK.FaceGarraDor), one channel.
 * Works on the frames it is given (the Y plane of width x height NV21 frames, as set by
 * initGarraDor): faces are found with the FaceDetect stand-in; mode 2 keeps the face boxes of
 * the current action and decides from their movement: KeepStill passes after 5 steady frames,
 * ShakeHead/TurnLeft/TurnRight when the face moved sideways by a quarter of its width,
 * NodHead/LookUp/LookDown when it moved up/down by a fifth of its height; a shake or nod reports
 * its first passing frame as NoError and IsLive from the second on. Actions it cannot
 * measure from a gray frame (mouth, blink, gaze) pass like KeepStill. Too dark or too bright
 * frames give BadColor, a face jumping by more than its width gives BadContinuity, and the
 * extra pass 6 gives IsLive only when the face width changed while moving (a flat photo keeps
 * its width: Bad3DStructure). EncData encrypts with AES-128-CBC under the MD5 of the key.
 */
package com.dravelin.FaceSDK;

import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.GarraDor;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FaceGarraDor {

    private static final int MAX_BOXES = 5;
    private static final int STILL_FRAMES = 5;
    private static final int HISTORY = 30;

    private static int width = 480;
    private static int height = 640;
    private static int marginX = 0;
    private static int marginY = 0;
    private static boolean channelReady = false;
    private static int[] methods = new int[0];
    private static int lastAction = -1;
    private static int lastTag = -1;
    private static int passes = 0;
    private static final List<int[]> history = new ArrayList<int[]>();

    public static synchronized int initGarraDor(int[] params) {
        if (params == null || params.length < 2 || params[0] <= 0 || params[1] <= 0) {
            return -1;
        }
        width = params[0];
        height = params[1];
        marginX = params.length > 2 ? params[2] : 0;
        marginY = params.length > 3 ? params[3] : 0;
        channelReady = false;
        resetHistory();
        return 0;
    }

    public static synchronized int THIDInitGarraDorChannel(int channel, int[] params) {
        if (channel != 0) {
            return -1;
        }
        channelReady = true;
        return 0;
    }

    public static synchronized int THIDSetMethod(int channel, int[] actions, int count) {
        if (channel != 0 || !channelReady || actions == null) {
            return -1;
        }
        int n = Math.min(count, actions.length);
        methods = new int[n];
        System.arraycopy(actions, 0, methods, 0, n);
        resetHistory();
        return 0;
    }

    public static synchronized int garraDorProcess(byte[] frame, int[] io) {
        int mode = io[0];
        int pass = io[1];
        int action = io[2];
        for (int i = 0; i < io.length; i++) {
            io[i] = 0;
        }
        if (frame == null || frame.length < width * height) {
            return -1;
        }
        List<int[]> faces = detect(frame, width, height);
        if (mode == 0 || mode == 1) {
            writeBoxes(faces, io);
            if (mode == 1) {
                return 0;
            }
        }
        if (pass == 6) {
            io[3] = changedWidth() ? GarraDor.Status.IsLive.ordinal() : GarraDor.Status.Bad3DStructure.ordinal();
            return 0;
        }
        if (action != lastAction) {
            resetHistory();
            lastAction = action;
        }
        int tagIndex = width * height * 3 / 2;
        int tag = frame.length > tagIndex ? frame[tagIndex] & 0xff : -1;
        boolean newFrame = tag < 0 || tag != lastTag;
        lastTag = tag;

        int mean = meanLuma(frame, width * height);
        if (mean < 40 || mean > 220) {
            io[0] = 4;
            io[1] = GarraDor.Status.BadColor.ordinal();
            io[2] = GarraDor.Status.BadColor.ordinal();
            return 0;
        }
        if (faces.isEmpty()) {
            io[2] = GarraDor.Status.NoFace.ordinal();
            return 0;
        }
        if (faces.size() > 1) {
            io[2] = GarraDor.Status.NotSingleFace.ordinal();
            return 0;
        }
        int[] box = faces.get(0);
        int[] entry = { (box[0] + box[2]) / 2, (box[1] + box[3]) / 2, box[2] - box[0], box[3] - box[1] };
        if (!history.isEmpty()) {
            int[] last = history.get(history.size() - 1);
            if (Math.abs(entry[0] - last[0]) > last[2] || Math.abs(entry[1] - last[1]) > last[3]) {
                resetHistory();
                io[0] = 4;
                io[2] = GarraDor.Status.BadContinuity.ordinal();
                return 0;
            }
        }
        if (newFrame) {
            history.add(entry);
            if (history.size() > HISTORY) {
                history.remove(0);
            }
        }
        if (passed(action)) {
            io[0] = 2;
            // A shake or nod passes in two halves; on the second the engine's pass 6 checks depth.
            boolean halves = action == GarraDor.ActionType.ShakeHead.ordinal()
                    || action == GarraDor.ActionType.NodHead.ordinal();
            io[2] = !halves || ++passes >= 2 ? GarraDor.Status.IsLive.ordinal() : GarraDor.Status.NoError.ordinal();
        } else {
            io[2] = GarraDor.Status.NoError.ordinal();
        }
        return 0;
    }

    /** Face boxes of a gray image; io[2] gets the face count. */
    public static synchronized int jniGarraDorProcess(byte[] gray, int[] io) {
        for (int i = 0; i < io.length; i++) {
            io[i] = 0;
        }
        if (gray == null) {
            return -1;
        }
        int w = gray.length == width * height ? width : (int) Math.sqrt(gray.length);
        int h = w > 0 ? gray.length / w : 0;
        writeBoxes(detect(gray, w, h), io);
        return 0;
    }

    public static int EncData(byte[] in, int length, byte[] key, byte[] out) {
        try {
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(key);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(in, 0, length);
            if (out.length < iv.length + encrypted.length) {
                return -1;
            }
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return iv.length + encrypted.length;
        } catch (Exception e) {
            return -1;
        }
    }

    private static List<int[]> detect(byte[] gray, int w, int h) {
        if (w <= 0 || h <= 0) {
            return new ArrayList<int[]>();
        }
        android.graphics.Rect roi = new android.graphics.Rect(0, 0, w, h);
        FaceDetect.FaceRect[] rects = new FaceDetect.FaceRect[MAX_BOXES];
        for (int i = 0; i < MAX_BOXES; i++) {
            rects[i] = new FaceDetect.FaceRect();
        }
        int[] count = { MAX_BOXES };
        new FaceDetect().detectFaces(gray, w, h, roi, w, rects, count);
        List<int[]> faces = new ArrayList<int[]>();
        for (int i = 0; i < count[0]; i++) {
            faces.add(new int[] { rects[i].left, rects[i].top, rects[i].right, rects[i].bottom });
        }
        return faces;
    }

    private static void writeBoxes(List<int[]> faces, int[] io) {
        int n = Math.min(faces.size(), MAX_BOXES);
        io[2] = n;
        for (int i = 0; i < n; i++) {
            int[] box = faces.get(i);
            io[3 + i * 6] = box[0];
            io[4 + i * 6] = box[1];
            io[5 + i * 6] = box[2];
            io[6 + i * 6] = box[3];
        }
    }

    private static int meanLuma(byte[] frame, int n) {
        long sum = 0;
        for (int i = 0; i < n; i += 4) {
            sum += frame[i] & 0xff;
        }
        return (int) (sum / ((n + 3) / 4));
    }

    private static boolean passed(int action) {
        if (history.size() < 2) {
            return false;
        }
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
        int w = 0, h = 0;
        for (int[] e : history) {
            minX = Math.min(minX, e[0]);
            maxX = Math.max(maxX, e[0]);
            minY = Math.min(minY, e[1]);
            maxY = Math.max(maxY, e[1]);
            w += e[2];
            h += e[3];
        }
        w /= history.size();
        h /= history.size();
        if (action == GarraDor.ActionType.ShakeHead.ordinal() || action == GarraDor.ActionType.TurnLeft.ordinal()
                || action == GarraDor.ActionType.TurnRight.ordinal()) {
            return (maxX - minX) * 4 >= w;
        }
        if (action == GarraDor.ActionType.NodHead.ordinal() || action == GarraDor.ActionType.LookUp.ordinal()
                || action == GarraDor.ActionType.LookDown.ordinal()) {
            return (maxY - minY) * 5 >= h;
        }
        if (history.size() < STILL_FRAMES) {
            return false;
        }
        int sMinX = Integer.MAX_VALUE, sMaxX = Integer.MIN_VALUE, sMinY = Integer.MAX_VALUE, sMaxY = Integer.MIN_VALUE;
        for (int i = history.size() - STILL_FRAMES; i < history.size(); i++) {
            int[] e = history.get(i);
            sMinX = Math.min(sMinX, e[0]);
            sMaxX = Math.max(sMaxX, e[0]);
            sMinY = Math.min(sMinY, e[1]);
            sMaxY = Math.max(sMaxY, e[1]);
        }
        return (sMaxX - sMinX) * 10 < w && (sMaxY - sMinY) * 10 < h;
    }

    private static boolean changedWidth() {
        if (history.size() < 2) {
            return false;
        }
        int min = Integer.MAX_VALUE, max = 0;
        for (int[] e : history) {
            min = Math.min(min, e[2]);
            max = Math.max(max, e[2]);
        }
        return (max - min) * 20 >= max;
    }

    private static void resetHistory() {
        history.clear();
        lastTag = -1;
        passes = 0;
    }
}
