/*
 * Holds detection settings as static fields with built-in defaults, read through static getters by
 * the rest of the app. ConfigLoader overwrites six of them from the XML asset through the setters;
 * every other field keeps the value written here. Any instance is only a handle to the same
 * statics, so a setter called on one object changes the value for every caller.
 */
package com.garrador.config;

public class GarraDorConfig {
	private static int actionTimeout = 20;
	private static boolean waterable =false;
	private static boolean isRandomable =true;
	/**
	 * Overwritten by the text of the "actions" element, stored as given.
	 */
	private static String actions = "012";
	private static String label = "内部专用";

	private static String detectMode = "4";
	private static boolean autoDetect = true;
	private static boolean logEnabled = true;

	private static boolean skipCheck = false;
	private static boolean verbose = false;
	private static boolean shuffle = true;
	private static boolean showHints = true;

	private static int actionCount = 3;
	private static int recordEnabled = 2;
	private static int startIndex = 1;
	/**
	 * ImageStore reads this once at class load to size its score arrays and also uses it to cap
	 * its list of recent frame paths.
	 */
	private static int maxPicCount = 5;

	private static int smileThreshold = 20;
	private static int nodThreshold = 20;
	private static int shakeThreshold = 20;
	private static int gazeThreshold = 20;
	private static int mouthThreshold = 20;
	private static int pitchThreshold = 20;
	private static int yawThreshold = 20;
	private static int rollThreshold = 20;
	private static int blurThreshold = 20;
	private static int lightThreshold = 20;

	private static String tag = null;
	/**
	 * Stays "-1" until a "selectActionsNum" element is parsed.
	 */
	private static String selectActionsMode = "-1";
	private static String allowedKeys = "124";
	/**
	 * Public and not final, so any class can change it directly without a setter.
	 */
	public static boolean enabled = false;
	private static boolean configLoaded = false;
	private static boolean autoSave = true;
	private static boolean debugMode = false;
	private static boolean livenessCheck = true;
	/**
	 * isRecordEnabled returns this boolean, not the int recordEnabled declared above.
	 */
	private static boolean recordEnabled2 = true;
	private static boolean openSound = true;
	/**
	 * Set from the "singleActionDectTime" element; the tag spelling differs from this field's
	 * name.
	 */
	private static int singleActionDetectTime = 8;

	private static boolean flashEnabled = true;

	private static int poolSize = 5;

	private static float faceMaxDistance = 200;
	private static float faceMinHeight = 30;
	private static float eyeOpenRatio = 0.3f;
	private static float mouthOpenRatio = 0.4f;
	private static boolean faceCheck = true;

	private static int frameTimeout = 100;
	private static int blinkTimeout = 100;
	private static int mouthTimeout = 100;
	private static int headTurnTimeout = 120;
	private static int maxDuration = 60;
	private static int jpegQuality = 80;
	private static int maxFaceCount = 20;
	private static int retryInterval = 10;
	private static int minFrames = 3;


	public static String getSelectActionsMode() {
		return GarraDorConfig.selectActionsMode;
	}

	/**
	 * Only turns the flag on; nothing in this class clears it.
	 */
	public static void markConfigLoaded() {
		GarraDorConfig.configLoaded = true;
	}

	/**
	 * Receives the value from Integer.parseInt unchanged, so zero or negative numbers are stored
	 * as they are.
	 */
	public static void setSingleActionDetectTime(int value) {
		GarraDorConfig.singleActionDetectTime = value;
	}

	public static void setTag(String value) {
		GarraDorConfig.tag = value;
	}

	public static void setRandomable(boolean enabled) {
		GarraDorConfig.isRandomable = enabled;
	}

	public static void setActions(String actions) {
		GarraDorConfig.actions = actions;
	}

	public static void setWaterable(boolean enabled) {
		GarraDorConfig.waterable = enabled;
	}

	public static boolean isAutoSave() {
		return GarraDorConfig.autoSave;
	}

	/**
	 * No check is made, so any string, including an empty one, replaces the "-1" default.
	 */
	public static void setSelectActionsMode(String mode) {
		GarraDorConfig.selectActionsMode = mode;
	}

	public static void setOpenSound(boolean enabled) {
		GarraDorConfig.openSound = enabled;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static boolean isLivenessCheck() {
		return livenessCheck;
	}

	public static boolean isRecordEnabled() {
		return recordEnabled2;
	}

	public static boolean isRandomable() {
		return isRandomable;
	}

	public static String getActions() {
		return actions;
	}

	public static int getFrameTimeout() {
		return frameTimeout;
	}

	public static int getBlinkTimeout() {
		return blinkTimeout;
	}

	public static int getMouthTimeout() {
		return mouthTimeout;
	}

	public static int getHeadTurnTimeout() {
		return headTurnTimeout;
	}

	public static int getMaxDuration() {
		return maxDuration;
	}

	public static int getJpegQuality() {
		return jpegQuality;
	}

	public static int getRetryInterval() {
		return retryInterval;
	}

	public static int getMinFrames() {
		return minFrames;
	}

	public static boolean isWaterable() {
		return waterable;
	}

	public static String getLabel() {
		return label;
	}

	public static String getDetectMode() {
		return detectMode;
	}

	public static boolean isAutoDetect() {
		return autoDetect;
	}

	public static boolean isShowHints() {
		return showHints;
	}

	public static int getActionCount() {
		return actionCount;
	}

	public static int getMaxPicCount() {
		return maxPicCount;
	}

	public static int getPoolSize() {
		return poolSize;
	}

	public static boolean isFlashEnabled() {
		return flashEnabled;
	}

	public static int getSingleActionDetectTime() {
		return singleActionDetectTime;
	}

	public static boolean isOpenSound() {
		return openSound;
	}
}
