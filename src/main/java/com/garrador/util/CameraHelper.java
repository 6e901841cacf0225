/*
 * Manages one static Camera for the app. openCamera chooses and opens a device camera, attaches
 * the preview surface and sets the display rotation; startPreview applies sizes, starts frames and
 * schedules autofocus; release stops and frees the camera. AutoFocusTask reads the camera field
 * and the focus lock directly. openCamera must run before startPreview, because startPreview and
 * applyParameters return at once when the camera is null.
 */
package com.garrador.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PreviewCallback;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraHelper {
	private static final String TAG = "a";
	private static String modelPrefix = "";
	/**
	 * While true, a pending AutoFocusTask skips its autofocus request.
	 */
	private static boolean focusLocked = false;
	/**
	 * Package-private so AutoFocusTask can reach it; release sets it back to null.
	 */
	static Camera camera;

	/**
	 * Written by parsePreviewSizes; both stay 0 until a size list has been parsed.
	 */
	private static int previewWidth;
	private static int previewHeight;

	public static void setFocusLocked(boolean locked) {
		focusLocked = locked;
	}

	public static boolean hasCamera(Context context) {
		return context.getPackageManager().hasSystemFeature("android.hardware.camera");
	}

	/**
	 * context must be an Activity because of the cast below. Returns true only when a camera is
	 * open and the surface has been attached.
	 */
	public static boolean openCamera(Context context, SurfaceHolder surface) {
		CameraInfo cameraInfo = new CameraInfo();
		int cameraCount = Camera.getNumberOfCameras();

		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			// The first front-facing camera found is taken; the break ends the search even if
			// Camera.open throws.
			if (CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing) {
				try {
					camera = Camera.open(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			
			// For Huawei devices the first three model characters are kept, so any model starting
			// with "ATH" matches the exclusion below.
			if (Build.MODEL.length() > 3 && Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
				modelPrefix = Build.MODEL.substring(0, 3);
			}
			
			String UniqueModel = Build.MODEL.replaceAll(" ", "");
			String NoSpaceModel = Build.MODEL.replaceAll(" ", "");
			boolean isOppoN1 = false;
			
			if (NoSpaceModel.length() >= 6 && Build.MANUFACTURER.equalsIgnoreCase("oppo") && NoSpaceModel.equalsIgnoreCase("oppon1")) {
				isOppoN1 = true;
			}
		
			// Reached only for cameras that are not front-facing. The camera is skipped if it is
			// not back-facing (facing != 0), or if a front camera exists, the model is not in the
			// listed exceptions and the CameraUtils check holds. Otherwise this back camera is
			// opened.
			if ((supportsFrontCamera() && !isOppoN1 && !UniqueModel.equalsIgnoreCase("OPPON3")
					&& !UniqueModel.equalsIgnoreCase("OPPON5207")
					&& !UniqueModel.equalsIgnoreCase("OPPON5209")
					&& !UniqueModel.equalsIgnoreCase("OPPON5117")
					&& !Build.MODEL.equals("ATH-TL00") && !Build.MODEL.equals("ATH-UL00") && !Build.MODEL.equals("ATH-AL00")
					&& !Build.MODEL.equals("ATH AL00") && !modelPrefix.equals("ATH") && !Build.MODEL.equals("N1T") && !Build.MODEL.equals("20151129Q")
					&& (CameraUtils.hasFrontCamera() || !CameraUtils.hasBackCamera())) || 0 != cameraInfo.facing) {
				continue;
			}

			try {
				camera = Camera.open(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		
		// cameraInfo still describes the opened camera here because every open is followed
		// immediately by a break.
		if (null != camera && null != surface) {
			try {
				camera.setPreviewDisplay(surface);
				WindowManager windowManager = ((Activity) context).getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				int rotation = display.getRotation();
				int degree = 0;

				switch (rotation) {
				case Surface.ROTATION_0:
					degree = 0;
					break;
				case Surface.ROTATION_90:
					degree = 90;
					break;
				case Surface.ROTATION_180:
					degree = 180;
					break;
				case Surface.ROTATION_270:
					degree = 270;
					break;
				}

				// Front example: sensor orientation 270 and rotation 0 give (270+0)%360 = 270,
				// then (360-270)%360 = 90, which undoes the front camera's mirroring.
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					degree = (cameraInfo.orientation + degree) % 360;
					degree = (360 - degree) % 360;
				} else {
					// Back example: sensor orientation 90 and screen rotation 90 give
					// (90-90+360)%360 = 0.
					degree = (cameraInfo.orientation - degree + 360) % 360;
				}

				camera.setDisplayOrientation(degree);
			} catch (IOException e) {
				e.printStackTrace();
				// A failed surface attach releases the camera, so camera is null when false is
				// returned.
				release();
				return false;
			}
			return true;
		}
		return false;
	}

	public static boolean isFocusLocked() {
		return focusLocked;
	}

	public static void release() {
		if (null == camera) {
			return;
		}

		camera.stopPreview();
		camera.setPreviewCallback(null);
		camera.release();
		camera = null;
	}

	/**
	 * handler must be non-null. Autofocus is requested once, 3000 ms after the preview starts, and
	 * only if the camera is still open and unlocked at that moment.
	 */
	public static void startPreview(PreviewCallback prevCallback, AutoFocusCallback focusCallback, Handler handler) {
		if (camera == null) {
			return;
		}

		// Sizes are applied before startPreview so the preview starts at the chosen size.
		applyParameters();
		
		camera.setPreviewCallback(prevCallback);
		camera.startPreview();
		
		handler.postDelayed(new AutoFocusTask(focusCallback), 3000L);
	}

	private static boolean hasFrontCamera() {
		// Camera.getNumberOfCameras and CameraInfo need API level 9, so older devices report no
		// front camera.
		if (getSdkVersion() < 9) {
			return false;
		}

		int cameraCount = Camera.getNumberOfCameras();
		CameraInfo cameraInfo = new CameraInfo();
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (CameraInfo.CAMERA_FACING_FRONT == cameraInfo.facing) {
				return true;
			}
		}
		return false;
	}

	private static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	private static boolean supportsFrontCamera() {
		return hasFrontCamera();
	}

	/**
	 * The same two fields serve both lists: the preview sizes are parsed and applied, then the
	 * picture sizes are parsed over them. If the picture list is empty, the picture size equals
	 * the preview size; if neither list is parsed, 0x0 is passed.
	 */
	private static void applyParameters() {
		if (null == camera) {
			return;
		}

		Camera.Parameters params = camera.getParameters();
		final String PREVIEW_SIZE = "preview-size-values";
		// The value is a comma-separated list of "WxH" entries, the format parsePreviewSizes
		// splits.
		String aspectRatio = params.get(PREVIEW_SIZE);

		if (Validator.isNotEmpty(aspectRatio)) {
			parsePreviewSizes(aspectRatio);
		}
		
		params.setPreviewSize(previewWidth, previewHeight);
		
		String val = params.get("picture-size-values");
		if (Validator.isNotEmpty(val)) {
			parsePreviewSizes(val);
		}
		
		params.setPictureSize(previewWidth, previewHeight);
		camera.setParameters(params);
	}

	// picks the size whose width is closest to 640, preferring a height of 480
	private static void parsePreviewSizes(String aspectRatio) {
		String[] ratios = aspectRatio.split(",");
		List<CameraSize> camiraSizes = new ArrayList<CameraSize>();
		int defaultWidth = 0;
		int defalutHeight = 0;
		// Widths 1000 or more away from 640 are never chosen, and the strict comparison keeps the
		// first of equally close widths.
		int minValue = 1000;
		
		for (int i = 0; i < ratios.length; i++) {
			String[] size = ratios[i].split("x");
			int curValue = Math.abs(Integer.parseInt(size[0]) - 640);
			
			if (minValue > curValue) {
				minValue = curValue;
				defaultWidth = Integer.parseInt(size[0]);
				defalutHeight = Integer.parseInt(size[1]);
			}
			
			// Example "1280x720,640x360,640x480": 1280x720 is chosen first (difference 640), then
			// 640x360 (difference 0); 640x480 ties and is not chosen, but both 640-wide entries
			// are collected here.
			if (0 == curValue) {
				CameraSize cs = new CameraSize();
				
				cs.width = Integer.parseInt(size[0]);
				cs.height = Integer.parseInt(size[1]);
				
				camiraSizes.add(cs);
			}
		}
		
		previewWidth = defaultWidth;
		previewHeight = defalutHeight;
	
		int listSize = camiraSizes.size();
		// Only the height can change here, and only to 480. The width stays as chosen, so the
		// example above ends as 640x480.
		if (listSize > 0) {
			for (int i = 0; i < listSize; i++) {
				CameraSize cs = camiraSizes.get(i);
				if (480 == cs.height) {
					previewHeight = cs.height;
					break;
				}
			}
		}
	}

}
