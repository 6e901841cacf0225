/*
 * Stand-in for the UVC (external USB camera) input library (com.dravelin.matching.UvcInputAPI).
 * No UVC camera is attached, so both flags stay false. UVCYuvtoRgb converts an NV21 frame to
 * RGBA (4 bytes a pixel).
 */
package com.dravelin.matching;

public class UvcInputAPI {

    public static boolean uvcEnabled = false;
    public static boolean enabled = false;

    public static void UVCYuvtoRgb(int width, int height, byte[] yuv, byte[] rgba) {
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = (yuv[y * width + x] & 0xff) - 16;
                int uv = frameSize + (y >> 1) * width + (x & ~1);
                int v = (yuv[uv] & 0xff) - 128;
                int u = (yuv[uv + 1] & 0xff) - 128;
                if (lum < 0) {
                    lum = 0;
                }
                int c = 1192 * lum;
                int r = clamp((c + 1634 * v) >> 10);
                int g = clamp((c - 833 * v - 400 * u) >> 10);
                int b = clamp((c + 2066 * u) >> 10);
                int o = (y * width + x) * 4;
                rgba[o] = (byte) r;
                rgba[o + 1] = (byte) g;
                rgba[o + 2] = (byte) b;
                rgba[o + 3] = (byte) 0xff;
            }
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
