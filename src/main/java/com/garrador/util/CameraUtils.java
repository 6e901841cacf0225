/*
 * Holds static helpers used before capture starts. applyConfig copies options from a Bundle into
 * GarraDorConfig's static setters. hasBackCamera and hasFrontCamera look through the device's
 * cameras with the legacy android.hardware.Camera API. The helpers share no state, and the
 * singleton instance is only created and returned.
 */
package com.garrador.util;

import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;

import com.garrador.config.GarraDorConfig;

public class CameraUtils {
	/**
	 * Created on the first getInstance call and returned unchanged afterwards; none of the static
	 * helpers read it.
	 */
	private static CameraUtils instance;

	public static CameraUtils getInstance() {
		if (instance == null) {
			instance = new CameraUtils();
		}
		return instance;
	}

	/**
	 * Modes 1 to 5 each write the same six values from the bundle and differ only in the string
	 * passed to setSelectActionsMode ("1" to "5"). Any other mode leaves GarraDorConfig untouched.
	 * Absent keys fall back to the literals shown, so an empty bundle yields randomable true,
	 * sound on, waterable false, actions "01279", tag "3" and a detect time of 8.
	 */
	public static void applyConfig(Bundle bundle, int mode) {
		switch (mode) {
		case 1:
			new GarraDorConfig();
			GarraDorConfig.setSelectActionsMode("1");
			GarraDorConfig.setRandomable(bundle.getBoolean("isRandomable",
					true));
			GarraDorConfig.setOpenSound(bundle
					.getBoolean("openSound", true));
			GarraDorConfig.setWaterable(bundle.getBoolean("isWaterable",
					false));
			GarraDorConfig.setActions(bundle.getString("actions", "01279"));
			GarraDorConfig.setTag(bundle.getString("selectActionsNum", "3"));
			// The detect time arrives as a string and is parsed here. A non-numeric value such as
			// "8s" throws NumberFormatException out of applyConfig after the earlier setters have
			// already run.
			GarraDorConfig.setSingleActionDetectTime(Integer
					.parseInt(bundle.getString("singleActionDectTime", "8")));
			break;
		case 2:
			new GarraDorConfig();
			GarraDorConfig.setSelectActionsMode("2");
			GarraDorConfig.setRandomable(bundle.getBoolean("isRandomable",
					true));
			GarraDorConfig.setOpenSound(bundle
					.getBoolean("openSound", true));
			GarraDorConfig.setWaterable(bundle.getBoolean("isWaterable",
					false));
			GarraDorConfig.setActions(bundle.getString("actions", "01279"));
			bundle.getString("actions", "01279");
			GarraDorConfig.setTag(bundle.getString("selectActionsNum", "3"));
			bundle.getString("selectActionsNum", "3");
			GarraDorConfig.setSingleActionDetectTime(Integer
					.parseInt(bundle.getString("singleActionDectTime", "8")));
			Integer.parseInt(bundle.getString("singleActionDectTime", "8"));
			break;
		case 3:
			new GarraDorConfig();
			GarraDorConfig.setSelectActionsMode("3");
			GarraDorConfig.setRandomable(bundle.getBoolean("isRandomable",
					true));
			GarraDorConfig.setOpenSound(bundle
					.getBoolean("openSound", true));
			GarraDorConfig.setWaterable(bundle.getBoolean("isWaterable",
					false));
			GarraDorConfig.setActions(bundle.getString("actions", "01279"));
			bundle.getString("actions", "01279");
			GarraDorConfig.setTag(bundle.getString("selectActionsNum", "3"));
			bundle.getString("selectActionsNum", "3");
			GarraDorConfig.setSingleActionDetectTime(Integer
					.parseInt(bundle.getString("singleActionDectTime", "8")));
			Integer.parseInt(bundle.getString("singleActionDectTime", "8"));
			break;
		case 4:
			new GarraDorConfig();
			GarraDorConfig.setSelectActionsMode("4");
			GarraDorConfig.setRandomable(bundle.getBoolean("isRandomable",
					true));
			GarraDorConfig.setOpenSound(bundle
					.getBoolean("openSound", true));
			GarraDorConfig.setWaterable(bundle.getBoolean("isWaterable",
					false));
			GarraDorConfig.setActions(bundle.getString("actions", "01279"));
			bundle.getString("actions", "01279");
			GarraDorConfig.setTag(bundle.getString("selectActionsNum", "3"));
			bundle.getString("selectActionsNum", "3");
			GarraDorConfig.setSingleActionDetectTime(Integer
					.parseInt(bundle.getString("singleActionDectTime", "8")));
			Integer.parseInt(bundle.getString("singleActionDectTime", "8"));
			break;
		case 5:
			new GarraDorConfig();
			GarraDorConfig.setSelectActionsMode("5");
			GarraDorConfig.setRandomable(bundle.getBoolean("isRandomable",
					true));
			GarraDorConfig.setOpenSound(bundle
					.getBoolean("openSound", true));
			GarraDorConfig.setWaterable(bundle.getBoolean("isWaterable",
					false));
			GarraDorConfig.setActions(bundle.getString("actions", "01279"));
			bundle.getString("actions", "01279");
			GarraDorConfig.setTag(bundle.getString("selectActionsNum", "3"));
			bundle.getString("selectActionsNum", "3");
			GarraDorConfig.setSingleActionDetectTime(Integer
					.parseInt(bundle.getString("singleActionDectTime", "8")));
			Integer.parseInt(bundle.getString("singleActionDectTime", "8"));
			break;
		}
	}

	/**
	 * Returns false below API 9, where Camera.getNumberOfCameras and getCameraInfo are not
	 * available. Otherwise it fills one reused CameraInfo for each index and stops at the first
	 * camera whose facing matches.
	 */
	private static boolean hasCameraFacing(int cameraFacing) {
		if (getSdkVersion() < Build.VERSION_CODES.GINGERBREAD) {
			return false;
		}
		int numberOfCameras = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraFacing == cameraInfo.facing) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when at least one camera reports CAMERA_FACING_BACK, and always false below
	 * Gingerbread.
	 */
	public static boolean hasBackCamera() {
		return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
	}

	/**
	 * Same check for CAMERA_FACING_FRONT.
	 */
	public static boolean hasFrontCamera() {
		return hasCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
	}

	private static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
	
}
