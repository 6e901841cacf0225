package com.kernal.utils;

public class Utils
{
	/**
	 * Converts a YUV420 NV21 frame to ARGB pixels, handling one 2x2 block of luma
	 * samples per step with the chroma pair they share.
	 * 
	 * @param data byte array on YUV420 NV21 format.
	 * @param width pixels width
	 * @param height pixels height
	 */
	public static int[] yuvToArgb(byte[] data, int width, int height) {
		// Requires even width and height, and data holding at least width*height*3/2 bytes: a full
		// luma plane followed by interleaved chroma pairs.
		int[] pixels;
		final int frameSize = width * height;
		pixels = new int[frameSize];

		int yp = 0;
		int uvOffset = 0;
		while (yp < frameSize) {
			int y00 = data[yp] & 0xff;
			int right = yp + 1;
			int y01 = data[right] & 0xff;
			int below = width + yp;
			int y10 = data[below] & 0xff;
			int belowRight = below + 1;
			int y11 = data[belowRight] & 0xff;

			int uvp = frameSize + uvOffset;
			// Each chroma pair after the luma plane is stored V first, then U, and is centred by
			// subtracting 128.
			int v = (data[uvp] & 0xff) - 128;
			int u = (data[uvp + 1] & 0xff) - 128;

			pixels[yp] = convertYuvPixel(y00, v, u);
			pixels[right] = convertYuvPixel(y01, v, u);
			pixels[below] = convertYuvPixel(y10, v, u);
			pixels[belowRight] = convertYuvPixel(y11, v, u);

			// at the end of a row pair, skip the lower row that was already written
			if (yp != 0 && (yp + 2) % width == 0) {
				// For width 4, yp runs 0, 2, then at yp 2 jumps to below (6) and steps to 8, the
				// start of row 2.
				yp = below;
			}
			yp += 2;
			uvOffset += 2;
		}
		return pixels;
	}

	// Converts one luma sample with its chroma pair to an opaque ARGB pixel, clamping each channel.
	private static int convertYuvPixel(int y0, int v, int u) {
		int r = y0 + (int) (v * 1.402F);
		int g = y0 - (int) (u * 0.344F + v * 0.714F);
		int b = y0 + (int) (u * 1.772F);

		if (r > 255) {
			r = 255;
		} else if (r < 0) {
			r = 0;
		}
		if (g > 255) {
			g = 255;
		} else if (g < 0) {
			g = 0;
		}
		if (b > 255) {
			b = 255;
		} else if (b < 0) {
			b = 0;
		}
		return 0xff000000 | (r << 16) | (g << 8) | b;

	}
}
