/*
 * Stand-in for the face detector (JNI library, com.dravelin.facedetectv1small.FaceDetect).
 * Works on the gray image it is given: cells of 8x8 pixels that differ clearly from the
 * background (the median of the border cells) are joined into connected regions; every region
 * of face-like size and shape is reported as a face, largest first. Quality is scored from the
 * sharpness (mean gradient) and exposure inside the box, 0..100.
 */
package com.dravelin.facedetectv1small;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FaceDetect {

    private static final int CELL = 8;
    private static final int DIFF = 30;

    public static class FaceRect {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public FaceRect() {
        }
    }

    public static class Quality {
        public float score;

        public Quality() {
        }
    }

    public FaceDetect() {
    }

    public int init() {
        return 0;
    }

    /** RGBA (4 bytes a pixel) to gray; a null input leaves gray unchanged. */
    public void rgbToGray(byte[] rgba, byte[] gray, int width, int height) {
        if (rgba == null || gray == null) {
            return;
        }
        int n = Math.min(width * height, Math.min(gray.length, rgba.length / 4));
        for (int i = 0; i < n; i++) {
            int r = rgba[i * 4] & 0xff;
            int g = rgba[i * 4 + 1] & 0xff;
            int b = rgba[i * 4 + 2] & 0xff;
            gray[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
        }
    }

    /** count[0] holds the capacity of faces on entry and the number found on return. */
    public int detectFaces(byte[] gray, int width, int height, Rect roi, int stride, FaceRect[] faces,
            int[] count) {
        int capacity = Math.min(count[0], faces.length);
        List<int[]> found = findFaces(gray, width, height, roi, stride);
        int n = Math.min(capacity, found.size());
        for (int i = 0; i < n; i++) {
            int[] box = found.get(i);
            faces[i].left = box[0];
            faces[i].top = box[1];
            faces[i].right = box[2];
            faces[i].bottom = box[3];
        }
        count[0] = n;
        return 0;
    }

    public int evaluateQuality(byte[] gray, int[] box, Quality quality) {
        quality.score = score(gray, box, gray == null ? 0 : inferWidth(gray.length, box));
        return 0;
    }

    static int inferWidth(int length, int[] box) {
        // the caller's frames are 480 wide (480x640); other sizes are square
        if (length == 480 * 640) {
            return 480;
        }
        return (int) Math.sqrt(length);
    }

    static float score(byte[] gray, int[] box, int width) {
        if (gray == null || width <= 0) {
            return 0;
        }
        int height = gray.length / width;
        int l = Math.max(1, box[0]);
        int t = Math.max(1, box[1]);
        int r = Math.min(width - 1, box[2]);
        int b = Math.min(height - 1, box[3]);
        if (r - l < 4 || b - t < 4) {
            return 0;
        }
        long grad = 0;
        long sum = 0;
        int n = 0;
        for (int y = t; y < b; y++) {
            for (int x = l; x < r; x++) {
                int v = gray[y * width + x] & 0xff;
                int gx = (gray[y * width + x + 1] & 0xff) - (gray[y * width + x - 1] & 0xff);
                int gy = (gray[(y + 1) * width + x] & 0xff) - (gray[(y - 1) * width + x] & 0xff);
                grad += Math.abs(gx) + Math.abs(gy);
                sum += v;
                n++;
            }
        }
        float sharpness = Math.min(100f, grad * 4f / n);
        float mean = (float) sum / n;
        if (mean < 40 || mean > 220) {
            sharpness = sharpness / 2;
        }
        return sharpness;
    }

    /** Boxes {left, top, right, bottom} in pixels, largest first. */
    static List<int[]> findFaces(byte[] gray, int width, int height, Rect roi, int stride) {
        List<int[]> result = new ArrayList<int[]>();
        if (gray == null || stride <= 0) {
            return result;
        }
        int x0 = roi != null ? Math.max(0, roi.left) : 0;
        int y0 = roi != null ? Math.max(0, roi.top) : 0;
        int x1 = roi != null ? Math.min(width, roi.right) : width;
        int y1 = roi != null ? Math.min(height, roi.bottom) : height;
        int gw = (x1 - x0) / CELL;
        int gh = (y1 - y0) / CELL;
        if (gw < 4 || gh < 4 || (long) stride * (y1 - 1) + x1 > gray.length) {
            return result;
        }
        int[] cells = new int[gw * gh];
        for (int cy = 0; cy < gh; cy++) {
            for (int cx = 0; cx < gw; cx++) {
                int sum = 0;
                for (int y = 0; y < CELL; y++) {
                    int row = (y0 + cy * CELL + y) * stride + x0 + cx * CELL;
                    for (int x = 0; x < CELL; x++) {
                        sum += gray[row + x] & 0xff;
                    }
                }
                cells[cy * gw + cx] = sum / (CELL * CELL);
            }
        }
        int[] border = new int[2 * gw + 2 * (gh - 2)];
        int k = 0;
        for (int cx = 0; cx < gw; cx++) {
            border[k++] = cells[cx];
            border[k++] = cells[(gh - 1) * gw + cx];
        }
        for (int cy = 1; cy < gh - 1; cy++) {
            border[k++] = cells[cy * gw];
            border[k++] = cells[cy * gw + gw - 1];
        }
        Arrays.sort(border);
        int background = border[border.length / 2];

        boolean[] mask = new boolean[gw * gh];
        for (int i = 0; i < mask.length; i++) {
            mask[i] = Math.abs(cells[i] - background) > DIFF;
        }
        int[] label = new int[gw * gh];
        int[] queue = new int[gw * gh];
        int minSide = Math.max(2, Math.min(gw, gh) / 8);
        int next = 0;
        for (int start = 0; start < mask.length; start++) {
            if (!mask[start] || label[start] != 0) {
                continue;
            }
            next++;
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            label[start] = next;
            int minX = gw, minY = gh, maxX = -1, maxY = -1, area = 0;
            while (head < tail) {
                int c = queue[head++];
                int cx = c % gw;
                int cy = c / gw;
                area++;
                minX = Math.min(minX, cx);
                maxX = Math.max(maxX, cx);
                minY = Math.min(minY, cy);
                maxY = Math.max(maxY, cy);
                int[] around = { cx > 0 ? c - 1 : -1, cx < gw - 1 ? c + 1 : -1, cy > 0 ? c - gw : -1,
                        cy < gh - 1 ? c + gw : -1 };
                for (int n : around) {
                    if (n >= 0 && mask[n] && label[n] == 0) {
                        label[n] = next;
                        queue[tail++] = n;
                    }
                }
            }
            int bw = maxX - minX + 1;
            int bh = maxY - minY + 1;
            float aspect = (float) bh / bw;
            boolean faceSize = bw >= minSide && bh >= minSide && bw < gw * 9 / 10 && bh < gh * 9 / 10;
            boolean filled = area * 2 >= bw * bh;
            if (faceSize && filled && aspect >= 0.6f && aspect <= 2.2f) {
                result.add(new int[] { x0 + minX * CELL, y0 + minY * CELL, x0 + (maxX + 1) * CELL,
                        y0 + (maxY + 1) * CELL, area });
            }
        }
        Collections.sort(result, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return b[4] - a[4];
            }
        });
        return result;
    }
}
