package com.kernal.bankcard.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.List;

/**
 * 扫描页的屏幕、预览和SurfaceView尺寸
 */
@SuppressWarnings("deprecation")
public class CameraSetting {

	public static int screenWidth;
	public static int screenHeight;
	public static int surfaceWidth;
	public static int surfaceHeight;
	public static int previewWidth;
	public static int previewHeight;

	/**
	 * 全屏并隐藏导航栏
	 */
	public static void initDecorView(View decorView) {
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * 扫描页为横屏，宽取长边、高取短边；SurfaceView先按整屏
	 */
	public static void initScreenSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
		screenHeight = Math.min(dm.widthPixels, dm.heightPixels);
		surfaceWidth = screenWidth;
		surfaceHeight = screenHeight;
	}

	/**
	 * 选与屏幕宽高比最接近、宽度不超过1920的最大预览尺寸，SurfaceView按预览比例放进屏幕
	 */
	public static void initPreviewSize(Camera camera) {
		List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
		if (sizes == null || sizes.isEmpty()) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
		} else {
			double screenRatio = (double) screenWidth / screenHeight;
			Camera.Size best = null;
			double bestDiff = Double.MAX_VALUE;
			for (Camera.Size size : sizes) {
				if (size.width > 1920) {
					continue;
				}
				double diff = Math.abs((double) size.width / size.height - screenRatio);
				if (best == null || diff < bestDiff - 0.01
						|| (Math.abs(diff - bestDiff) <= 0.01 && size.width > best.width)) {
					best = size;
					bestDiff = diff;
				}
			}
			if (best == null) {
				best = sizes.get(0);
			}
			previewWidth = best.width;
			previewHeight = best.height;
		}
		if (previewWidth * screenHeight >= previewHeight * screenWidth) {
			surfaceWidth = screenWidth;
			surfaceHeight = screenWidth * previewHeight / previewWidth;
		} else {
			surfaceHeight = screenHeight;
			surfaceWidth = screenHeight * previewWidth / previewHeight;
		}
	}

	/**
	 * 停止预览并释放相机，返回null
	 */
	public static Camera releaseCamera(Camera camera) {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
		}
		return null;
	}
}
