/*
 * Plain holder for one parsed camera width and height.
 */
package com.garrador.util;

public class CameraSize {
	int width;

	int height;
}
