/*
 * Static entry point for liveness detection, and start must run first because it creates the
 * shared face detector and engine. onFrame pushes camera frames through the engine and turns its
 * one-frame-late results into listener callbacks, counting NoFace and NotSingleFace frames before
 * reporting them. detectFrame runs the engine, finds faces itself, scores quality, and tests the
 * first face against a guide box, firing still, change, timeout and out-of-box callbacks.
 * detectBitmap and detectAndSave work on a Bitmap, and the latter saves a cropped face. All state
 * is static and shared by every caller.
 */
package com.dravelin.garrador;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.dravelin.FaceSDK.FaceGarraDor;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.GarraDor;
import com.dravelin.matching.UvcInputAPI;
import com.garrador.config.GarraDorConfig;
import com.garrador.util.ImageStore;
import com.garrador.util.SaveListener;

import java.nio.ByteBuffer;

/**
 *  活体检测入口
 */
public class GarraDorHelper {
	private static final String TAG = "b";
	/**
	 * Handed to the engine, whose threads write face data into these arrays.
	 */
	private static PointF[] pointBuffer;
	private static FaceDetect.FaceRect[] faceBuffer;
	private static GarraDorEngine engine;
	/**
	 * NoFace results since the last single-face frame or the last report.
	 */
	private static int noFaceCounter;
	private static int notSingleCounter;
	/**
	 * Set once onLive fires; it blocks repeat onLive calls until start or onMethodChanged clears
	 * it.
	 */
	private static boolean actionStarted;
	private static boolean actionDone;
	private static int stillCount;
	private static StillListener stillListener;
	private static FaceChangeListener faceChangeListener;
	private static FaceOutListener faceOutListener;
	private static TimeoutListener timeoutListener;
	private static FaceDetect faceDetector;
	private static NoFaceListener noFaceListener;
	private static NotSingleFaceListener notSingleFaceListener;
	private static LiveListener liveListener;
	private static ActionListener actionListener;
	private static StateListener stateListener;
	private static FaceErrorListener faceErrorListener;
	private static Bad3DStructureListener bad3DListener;
	private static BadColorListener badColorListener;
	private static BadContinuityListener badContinuityListener;
	private static boolean enabled;
	private static boolean paused;
	/**
	 * In-box frames scoring above 80 since the last reset; reaching the pool size fires onTimeout.
	 */
	private static int matchCounter;
	private static int detectState;
	/**
	 * Starts at 10 and goes back to 10 after onLive. A value of 0 while enabled lets a single face
	 * count as live.
	 */
	private static int methodIndex = 10;
	private static int[] methodIndices = new int[]{0, 1, 2};
	static SaveListener cameraListener = new SaveListener() {};

	static {
		pointBuffer = new PointF[10];
		faceBuffer = new FaceDetect.FaceRect[10];
	}

	public static int getState() {
		return detectState;
	}

	/**
	 * Refills the point and face buffers with fresh objects and creates the detector and engine
	 * only if absent. It then sets the engine up for a 480 by 640 frame. Returns the engine's init
	 * code; the code from setDetectMethod is not returned.
	 */
	public static int start(Context context, int[] actionTypes) {
		// The caller's array is kept by reference.
		methodIndices = actionTypes;

		int i = 0;
		for (; i < methodIndices.length; ++i) {
			new StringBuilder("48 positions[").append(i).append("] = ").append(methodIndices[i]);
		}

		i = 0;
		for (; i < 10; ++i) {
			pointBuffer[i] = new PointF();
		}

		i = 0;
		for (; i < 10; ++i) {
			faceBuffer[i] = new FaceDetect.FaceRect();
		}
		if (faceDetector == null) {
			// Create face detector.
			faceDetector = new FaceDetect();
			faceDetector.init();
		}
		if (engine == null) {
			engine = new GarraDorEngine();
		}
		DetectConfig config = new DetectConfig();
		config.width = 480;
		config.height = 640;
		config.marginY = GarraDorConfig.getMaxDuration();
		config.marginX = GarraDorConfig.getJpegQuality();
		// Only the first action goes to init.
		int[] actionTypeParam = new int[]{methodIndices[0]};
		new StringBuilder("GarraDorHelperNew---第一个动作--").append(actionTypeParam[0]);
		// Cleared so onLive can fire again in the new session.
		actionStarted = false;
		i = engine.init(context, config, actionTypeParam);
		// Ten ints: the first action, four GarraDorConfig timeouts, 10, then zeros.
		// setDetectMethod also resets the engine's frame index.
		int[] methodParams = new int[]{actionTypeParam[0], GarraDorConfig.getFrameTimeout(), GarraDorConfig.getBlinkTimeout(),
				GarraDorConfig.getMouthTimeout(), GarraDorConfig.getHeadTurnTimeout(), 10, 0, 0, 0, 0};
		engine.setDetectMethod(methodParams);
		return i;
	}

	/**
	 * Returns 0 for a null bitmap. Otherwise it converts the bitmap to gray and returns slot 2 of
	 * the native result array after a request with slot 0 set to 1.
	 */
	public static int detectBitmap(Bitmap bmp) {
		if (bmp == null) {
			return 0;
		} else {
			int width = bmp.getWidth();
			int height = bmp.getHeight();
			//灰度图
			byte[] nv21 = toLumaBytes(bmp, width, height);
			Rect roi = new Rect();
			roi.left = 0;
			roi.top = 0;
			roi.right = width;
			roi.bottom = height;
			int[] faceCount = new int[]{20};
			FaceDetect.FaceRect[] faces = new FaceDetect.FaceRect[20];
			for (int i = 0; i < 20; ++i) {
				faces[i] = new FaceDetect.FaceRect();
			}
			int[] results = new int[34];

            results[0] = 1;
            results[1] = 0;
            results[2] = 0;
            FaceGarraDor.jniGarraDorProcess(nv21, results);

            return results[2];
		}
	}

	/**
	 * Widens the box to 1.2 times its width and 1.5 times its height about its center, lifts it 10
	 * pixels, then pushes it inside the bitmap. A box spanning 100 to 200 both ways gives left 90,
	 * right 210, top 65, bottom 215. Returns null for a null bitmap or box. Bitmap.createBitmap
	 * throws if the box ends with zero width or height.
	 */
	private static Bitmap cropFace(Bitmap bitmap, FaceDetect.FaceRect face) {
		if (bitmap != null && face != null) {
			int t = face.top;
			int b = face.bottom;
			int l = face.left;
			int r = face.right;
			new StringBuilder("人脸特征框t=").append(t).append("b=").append(b).append("l=").append(l).append("r=").append(r);
			int faceWidth = r - l;
			int faceHeight = b - t;
			int cropWidth = (int) ((double) faceWidth * 1.2D);
			int cropHeight = (int) ((double) faceHeight * 1.5D);
			// The extra height is split evenly above and below; integer division drops an odd
			// pixel.
			int differHeight = (cropHeight - faceHeight) / 2;
			// 裁剪框整体上移10像素
			t = t - differHeight - 10;
			b = b + differHeight - 10;
			int differWidth = (cropWidth - faceWidth) / 2;
			l = l - differWidth;
			r = r + differWidth;
			// When the box is pushed inside an edge, it keeps its full crop size where the bitmap
			// allows.
			if (t < 0) {
				t = 0;
				b = cropHeight;
			}

			if (b > bitmap.getHeight()) {
				b = bitmap.getHeight();
				t = bitmap.getHeight() - cropHeight;
				if (t < 0) {
					t = 0;
				}
			}

			if (l < 0) {
				l = 0;
				r = cropWidth;
			}

			if (r > bitmap.getWidth()) {
				r = bitmap.getWidth();
				l = bitmap.getWidth() - cropWidth;
				if (l < 0) {
					l = 0;
				}
			}

			// Clamping uses the bitmap's own size.
			bitmap = Bitmap.createBitmap(bitmap, l, t, r - l, b - t);
			return bitmap;
		} else {
			return null;
		}
	}

	/**
	 * Needs start first. With flag false it returns the first face's quality with no box checks.
	 * With flag true, face must be non-null, and null is returned when no face is found or it lies
	 * outside the box.
	 */
	public static FaceDetect.Quality detectFrame(FaceDetect.FaceRect face, byte[] data, boolean flag) {
		byte[] rgbBuffer = null;

		// Frames are 480 by 640; UVC input goes through RGB before gray.
		if (UvcInputAPI.uvcEnabled) {
			rgbBuffer = ImageStore.newFrameBuffer();
			UvcInputAPI.UVCYuvtoRgb(480, 640, data, rgbBuffer);
		}

		// 480 times 640 gray bytes.
		byte[] grayBuffer = new byte[307200];
		if (rgbBuffer != null) {
			faceDetector.rgbToGray(rgbBuffer, grayBuffer, 480, 640);
		} else {
			// The camera frame starts with its luma plane, one gray byte per pixel.
			System.arraycopy(data, 0, grayBuffer, 0, grayBuffer.length);
		}
		DetectResult result = new DetectResult();
		// Runs the liveness pipeline on the same frame. result holds the previous frame's outcome,
		// or stays empty if the engine was busy.
		engine.processFrame(data, result, faceBuffer, pointBuffer);
		Rect rect = new Rect();
		rect.left = 0;
		rect.top = 0;
		rect.right = 480;
		rect.bottom = 640;
		int[] numFaces = new int[1];
		numFaces[0] = 20;
		// A fresh array, since the engine keeps the one just passed and its threads write into it.
		faceBuffer = new FaceDetect.FaceRect[20];

		int i;
		for (i = 0; i < 20; ++i) {
			faceBuffer[i] = new FaceDetect.FaceRect();
		}

		faceDetector.detectFaces(grayBuffer, 480, 640, rect, 480, faceBuffer, numFaces);
		FaceDetect.Quality quality = new FaceDetect.Quality();
		// Quality is scored on slot 0, whatever the detector left there.
		int[] bounds = new int[]{faceBuffer[0].left, faceBuffer[0].top, faceBuffer[0].right, faceBuffer[0].bottom};
		faceDetector.evaluateQuality(grayBuffer, bounds, quality);
		if (flag) {
			if (numFaces[0] > 0 && GarraDor.Status.BadContinuity != result.resultType) {
				// Mirrors the detected box to match the guide box; with left 100 and right 300 the
				// mirrored span is 180 to 380.
				int left = 480 - faceBuffer[0].right;
				int right = 480 - faceBuffer[0].left;
				// The guide box must enclose the mirrored face on all four sides.
				if (face.left <= left && face.top <= faceBuffer[0].top && face.right >= right && face.bottom >= faceBuffer[0].bottom) {
					if (quality.score > 80.0F) {
						if (stillListener != null) {
							stillListener.onStill();
						}

						++matchCounter;
					} else {
						matchCounter = 0;
						if (faceChangeListener != null) {
							faceChangeListener.onFaceChange();
						}
					}

					// The counter resets here even with no listener; stillCount and actionDone are
					// cleared only when one is set.
					if (matchCounter >= GarraDorConfig.getPoolSize()) {
						matchCounter = 0;
						if (timeoutListener != null) {
							stillCount = 0;
							actionDone = false;
							timeoutListener.onTimeout();
						}
					}

					return quality;
				} else {
					matchCounter = 0;
					if (faceOutListener != null) {
						faceOutListener.onFaceOut();
					}
					return null;
				}
			} else {
				matchCounter = 0;
				if (faceOutListener != null) {
					faceOutListener.onFaceOut();
				}

				return null;
			}
		} else {
			return quality;
		}
	}

	public static void setState(int state) {
		detectState = state;
	}

	/**
	 * Each setter keeps one listener, and null turns that callback off, since every call site
	 * checks for null.
	 */
	public static void setOnBad3DStructureListener(Bad3DStructureListener listener) {
		bad3DListener = listener;
	}

	public static void setOnBadColorListener(BadColorListener listener) {
		badColorListener = listener;
	}

	public static void setOnBadContinuityListener(BadContinuityListener listener) {
		badContinuityListener = listener;
	}

	public static void setOnFaceErrorListener(FaceErrorListener listener) {
		faceErrorListener = listener;
	}

	public static void setOnLiveListener(LiveListener listener) {
		liveListener = listener;
	}

	public static void setOnNoFaceListener(NoFaceListener listener) {
		noFaceListener = listener;
	}

	public static void setOnActionListener(ActionListener listener) {
		actionListener = listener;
	}

	public static void setOnNotSingleFaceListener(NotSingleFaceListener listener) {
		notSingleFaceListener = listener;
	}

	public static void setOnStateListener(StateListener listener) {
		stateListener = listener;
	}

	public static void setOnFaceOutListener(FaceOutListener listener) {
		faceOutListener = listener;
	}

	public static void setOnTimeoutListener(TimeoutListener listener) {
		timeoutListener = listener;
	}

	public static void setOnStillListener(StillListener listener) {
		stillListener = listener;
	}

	public static void setOnFaceChangeListener(FaceChangeListener listener) {
		faceChangeListener = listener;
	}

	/**
	 * While enabled and methodIndex is 0, a single face counts as live; this also clears
	 * actionDone.
	 */
	public static void setEnabled(boolean enable) {
		enabled = enable;
		actionDone = false;
	}

	/**
	 * Needs start first. The result reflects the previous frame; when the engine is busy it stays
	 * empty, so its null status and zero value match no branch and nothing fires.
	 */
	public static void onFrame(byte[] data) {
        DetectResult detectResult = new DetectResult();

        engine.processFrame(data, detectResult, faceBuffer, pointBuffer);
		// Read before the branches; setMethodIndex below only affects later frames.
		int methodIndex = getMethodIndex();

		if (GarraDor.Status.NoFace == detectResult.resultType) {
			++noFaceCounter;
			// Fires once the count exceeds getRetryInterval with isLivenessCheck on, then counting
			// restarts; with that setting off the count keeps growing.
			if (noFaceCounter > GarraDorConfig.getRetryInterval() && GarraDorConfig.isLivenessCheck()) {
				if (noFaceListener != null) {
					noFaceListener.onNoFace();
				}

				noFaceCounter = 0;
			}

		} else if (GarraDor.Status.NotSingleFace == detectResult.resultType) {
			++notSingleCounter;
			// Fires once the count exceeds getMinFrames with isRecordEnabled on, then counting
			// restarts.
			if (notSingleCounter > GarraDorConfig.getMinFrames() && GarraDorConfig.isRecordEnabled()) {
				if (notSingleFaceListener != null) {
					notSingleFaceListener.onNotSingleFace();
				}

				notSingleCounter = 0;
			}

		} else if (1 == detectResult.value) {
			noFaceCounter = 0;
			notSingleCounter = 0;
			// The && binds tighter, so this reads: IsLive, or methodIndex 0 while enabled.
			if (GarraDor.Status.IsLive == detectResult.resultType || 0 == methodIndex && enabled) {
				if (!actionStarted) {
					actionStarted = true;
					detectState = 0;
					// Moving methodIndex back to 10 stops the enabled shortcut from repeating.
					setMethodIndex(10);
					ImageStore.resetFrameIndex();
					if (liveListener != null) {
						liveListener.onLive();
					}
				}

			} else if (GarraDor.Status.Bad3DStructure == detectResult.resultType) {
				if (bad3DListener != null) {
					bad3DListener.onBad3DStructure();
				}

			} else if (GarraDor.Status.BadColor == detectResult.resultType) {
					if (badColorListener != null) {
						badColorListener.onBadColor();
					}

				} else if (GarraDor.Status.BadContinuity == detectResult.resultType) {
                    if (badContinuityListener != null) {
                        badContinuityListener.onBadContinuity();
                    }

                } else if ((GarraDor.Status.FaceDetectError == detectResult.resultType ||
                        GarraDor.Status.BadMovementType == detectResult.resultType ||
                        GarraDor.Status.GarraDorError == detectResult.resultType) && faceErrorListener != null) {
                        faceErrorListener.onFaceError();
                }
        }
    }

	/**
	 * Action index 6 marks the action as started, which keeps onLive from firing, while any other
	 * index lets it fire again. Only the Java-side action type changes: unlike setDetectMethod, no
	 * native call is made and the frame index is kept.
	 */
	public static void onMethodChanged(int[] actionTypeIndices) {
        int i = 0;
        for (; i < 1; ++i) {
            new StringBuilder("328  methodIdx[0] = ").append(actionTypeIndices[i]);
        }

        if (6 == actionTypeIndices[0]) {
            actionStarted = true;
        } else {
            actionStarted = false;
        }

        setMethodIndex(actionTypeIndices[0]);
        if (engine != null) {
            engine.setActionType(actionTypeIndices);
        }
    }

	/**
	 * Needs start first. Returns false when the first detected box is all zeros, taken as no face,
	 * and bmp stays usable. Otherwise it saves the cropped face through
	 * ImageStore.saveJpegUnderSize and recycles bmp, which the caller must not use afterwards.
	 */
	public static boolean detectAndSave(Bitmap bmp, String filePath) {
		// Four bytes per pixel; a bitmap config with more bytes per pixel makes the copy throw.
		ByteBuffer buffer = ByteBuffer.allocate(bmp.getWidth() * bmp.getHeight() * 4);
		bmp.copyPixelsToBuffer(buffer);
		byte[] bytes = buffer.array();
		byte[] lumaBytes = new byte[bmp.getWidth() * bmp.getHeight()];
		faceDetector.rgbToGray(bytes, lumaBytes, bmp.getWidth(), bmp.getHeight());
		Rect rect = new Rect();
		rect.left = 0;
		rect.top = 0;
		rect.right = bmp.getWidth();
		rect.bottom = bmp.getHeight();
		int stride = bmp.getWidth();
		int numberFaces = 20;
		int[] faceNum = new int[]{numberFaces};
		FaceDetect.FaceRect[] faces = new FaceDetect.FaceRect[numberFaces];

		for (int i = 0; i < numberFaces; ++i) {
			faces[i] = new FaceDetect.FaceRect();
		}

		faceDetector.detectFaces(lumaBytes, bmp.getWidth(), bmp.getHeight(), rect, stride, faces, faceNum);
		int left = faces[0].left;
		int top = faces[0].top;
		int right = faces[0].right;
		int bottom = faces[0].bottom;
		if (left == 0 && top == 0 && right == 0 && bottom == 0) {
			return false;
		} else {
			float[] xAngle = new float[]{0.0F};
			float[] yAngle = new float[]{0.0F};
			float[] zAngle = new float[]{0.0F};
			float[] rate = new float[]{0.0F};
			Bitmap croppedBmp = cropFace(bmp, faces[0]);
			ImageStore.saveJpegUnderSize(croppedBmp, 6, filePath);

			bmp.recycle();
			bmp.recycle();
			System.gc();
			return true;
		}
	}

	/**
	 * Returns width times height gray bytes, one per pixel; the bitmap needs at most four bytes
	 * per pixel.
	 */
	private static byte[] toLumaBytes(Bitmap bmp, int width, int height) {
		int area = width * height;
		ByteBuffer buffer = ByteBuffer.allocate(area * 4);
		bmp.copyPixelsToBuffer(buffer);
		byte[] rgba = buffer.array();
		byte[] nv21 = new byte[area];
		faceDetector.rgbToGray(rgba, nv21, width, height);
		System.gc();
		return nv21;
	}

	public static void resume() {
		paused = false;
	}

	private static void setMethodIndex(int index) {
		methodIndex = index;
	}

	public static GarraDorEngine getEngine() {
		return engine;
	}

	/**
	 * Drops only the reference; the next start builds a new engine.
	 */
	public static void releaseEngine() {
		engine = null;
	}

	/**
	 * Clears the in-box, high-score frame count that detectFrame uses for onTimeout.
	 */
	public static void resetStillCount() {
		matchCounter = 0;
	}

	private static int getMethodIndex() {
		return methodIndex;
	}
}
