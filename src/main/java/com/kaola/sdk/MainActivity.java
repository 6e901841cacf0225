package com.kaola.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravelin.garrador.Bad3DStructureListener;
import com.dravelin.garrador.BadColorListener;
import com.dravelin.garrador.BadContinuityListener;
import com.dravelin.garrador.FaceErrorListener;
import com.dravelin.garrador.GarraDorEngine;
import com.dravelin.garrador.GarraDorHelper;
import com.dravelin.garrador.LiveListener;
import com.dravelin.garrador.NoFaceListener;
import com.dravelin.garrador.NotSingleFaceListener;
import com.garrador.config.ConfigLoader;
import com.garrador.config.GarraDorConfig;
import com.garrador.util.CameraHelper;
import com.garrador.util.ImageStore;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 活体检测页：按配置依次完成动作，结果放在 Bundle "result"
 * {isLivePassed: boolean, spree: 人脸照片JPEG}
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private static final int FRAME_WIDTH = 480;
	private static final int FRAME_HEIGHT = 640;

	private SurfaceHolder surfaceHolder;
	private TextView tipView;
	private final Handler handler = new Handler();
	private int[] actions;
	private int currentAction = 0;
	private boolean done = false;
	private byte[] lastFrame;
	private byte[] frameBuffer;
	private int cameraRotation = 270;
	private ToneGenerator toneGenerator;

	private final Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			fail(GarraDorEngine.MESSAGES[3]);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ConfigLoader.getInstance().loadFromAssets(this);
		ImageStore.setupPaths(this);
		setContentView(ImageStore.getResourceId("layout", "htjc_activity_garrador"));

		SurfaceView surfaceView = (SurfaceView) findViewById(ImageStore.getResourceId("id", "sfv_preview"));
		tipView = (TextView) findViewById(ImageStore.getResourceId("id", "tv_tip"));
		View returnView = findViewById(ImageStore.getResourceId("id", "iv_return"));
		returnView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);

		actions = chooseActions();
		registerListeners();
		int code = GarraDorHelper.start(this, actions);
		if (code != 0) {
			fail(GarraDorEngine.MESSAGES[4]);
			return;
		}
		GarraDorHelper.onMethodChanged(new int[] { actions[0] });
		showTip(actionMessage(actions[0]));
	}

	/**
	 * 配置中的动作序号，可随机排序，取 selectActionsNum 个
	 */
	private int[] chooseActions() {
		String configActions = GarraDorConfig.getActions();
		List<Integer> list = new ArrayList<Integer>();
		if (configActions != null) {
			for (int i = 0; i < configActions.length(); i++) {
				char c = configActions.charAt(i);
				if (c >= '0' && c <= '9') {
					list.add(c - '0');
				}
			}
		}
		if (list.isEmpty()) {
			list.add(0);
		}
		if (GarraDorConfig.isRandomable()) {
			Collections.shuffle(list);
		}
		int count = list.size();
		try {
			int selected = Integer.parseInt(GarraDorConfig.getSelectActionsMode());
			if (selected > 0 && selected < count) {
				count = selected;
			}
		} catch (NumberFormatException e) {
		}
		int[] result = new int[count];
		for (int i = 0; i < count; i++) {
			result[i] = list.get(i);
		}
		return result;
	}

	private static String actionMessage(int action) {
		if (action == 1) {
			return GarraDorEngine.MESSAGES[9];
		} else if (action == 2) {
			return GarraDorEngine.MESSAGES[7];
		}
		return GarraDorEngine.MESSAGES[10];
	}

	private void registerListeners() {
		GarraDorHelper.setOnLiveListener(new LiveListener() {
			@Override
			public void onLive() {
				nextAction();
			}
		});
		GarraDorHelper.setOnNoFaceListener(new NoFaceListener() {
			@Override
			public void onNoFace() {
				showTip(GarraDorEngine.MESSAGES[5]);
			}
		});
		GarraDorHelper.setOnNotSingleFaceListener(new NotSingleFaceListener() {
			@Override
			public void onNotSingleFace() {
				showTip(GarraDorEngine.MESSAGES[8]);
			}
		});
		GarraDorHelper.setOnBadColorListener(new BadColorListener() {
			@Override
			public void onBadColor() {
				showTip(GarraDorEngine.MESSAGES[4]);
			}
		});
		GarraDorHelper.setOnBad3DStructureListener(new Bad3DStructureListener() {
			@Override
			public void onBad3DStructure() {
				fail(GarraDorEngine.MESSAGES[12]);
			}
		});
		GarraDorHelper.setOnBadContinuityListener(new BadContinuityListener() {
			@Override
			public void onBadContinuity() {
				fail(GarraDorEngine.MESSAGES[3]);
			}
		});
		GarraDorHelper.setOnFaceErrorListener(new FaceErrorListener() {
			@Override
			public void onFaceError() {
				fail(GarraDorEngine.MESSAGES[4]);
			}
		});
	}

	private void clearListeners() {
		GarraDorHelper.setOnLiveListener(null);
		GarraDorHelper.setOnNoFaceListener(null);
		GarraDorHelper.setOnNotSingleFaceListener(null);
		GarraDorHelper.setOnBadColorListener(null);
		GarraDorHelper.setOnBad3DStructureListener(null);
		GarraDorHelper.setOnBadContinuityListener(null);
		GarraDorHelper.setOnFaceErrorListener(null);
	}

	private void showTip(String text) {
		if (tipView != null) {
			tipView.setText(text);
		}
	}

	private void scheduleTimeout() {
		handler.removeCallbacks(timeoutTask);
		handler.postDelayed(timeoutTask, GarraDorConfig.getSingleActionDetectTime() * 1000L);
	}

	/**
	 * 当前动作通过：提示音，进入下一个动作，全部通过后保存人脸照片
	 */
	private void nextAction() {
		if (done) {
			return;
		}
		if (GarraDorConfig.isOpenSound()) {
			try {
				if (toneGenerator == null) {
					toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 80);
				}
				toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		currentAction++;
		if (currentAction >= actions.length) {
			succeed();
			return;
		}
		GarraDorHelper.onMethodChanged(new int[] { actions[currentAction] });
		showTip(actionMessage(actions[currentAction]));
		scheduleTimeout();
	}

	private void succeed() {
		showTip(GarraDorEngine.MESSAGES[2]);
		byte[] spree = null;
		if (lastFrame != null) {
			YuvImage image = new YuvImage(lastFrame, ImageFormat.NV21, FRAME_WIDTH, FRAME_HEIGHT, null);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			image.compressToJpeg(new Rect(0, 0, FRAME_WIDTH, FRAME_HEIGHT), 100, stream);
			byte[] jpeg = stream.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
			if (bitmap != null) {
				ImageStore.ensureDirectory(ImageStore.getDravelinDir());
				String path = ImageStore.getDravelinDir() + "spree.jpg";
				// 找不到人脸框时保存整帧
				if (!GarraDorHelper.detectAndSave(bitmap, path)) {
					ImageStore.saveJpegUnderSize(bitmap, 20, path);
					bitmap.recycle();
				}
				if (GarraDorConfig.isWaterable()) {
					ImageStore.saveWatermarked(path, GarraDorConfig.getLabel(), new int[] { 3 });
				}
				spree = ImageStore.readFileBytes(path);
			}
		}
		finishWithResult(spree != null, spree);
	}

	private void fail(String message) {
		showTip(message);
		finishWithResult(false, null);
	}

	private void finishWithResult(boolean passed, byte[] spree) {
		if (done) {
			return;
		}
		done = true;
		handler.removeCallbacks(timeoutTask);
		Bundle result = new Bundle();
		result.putBoolean("isLivePassed", passed);
		if (spree != null) {
			result.putByteArray("spree", spree);
		}
		Intent data = new Intent();
		data.putExtra("result", result);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (done) {
			return;
		}
		if (!CameraHelper.openCamera(this, holder)) {
			fail(GarraDorEngine.MESSAGES[4]);
			return;
		}
		cameraRotation = frontCameraOrientation();
		CameraHelper.startPreview(this, new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
			}
		}, handler);
		scheduleTimeout();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		handler.removeCallbacks(timeoutTask);
		CameraHelper.release();
	}

	private static int frontCameraOrientation() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		int fallback = 270;
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return info.orientation;
			}
			fallback = info.orientation;
		}
		return fallback;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (done || data == null) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		if (data.length < size.width * size.height * 3 / 2) {
			return;
		}
		byte[] frame = toPortraitFrame(data, size.width, size.height, cameraRotation);
		lastFrame = frame;
		GarraDorHelper.onFrame(frame);
	}

	/**
	 * 预览帧旋转并缩放为引擎使用的 480x640 竖屏 NV21
	 */
	private byte[] toPortraitFrame(byte[] data, int width, int height, int rotation) {
		byte[] out = frameBuffer;
		if (out == null || out == lastFrame) {
			out = new byte[FRAME_WIDTH * FRAME_HEIGHT * 3 / 2];
		}
		boolean turned = rotation == 90 || rotation == 270;
		int rw = turned ? height : width;
		int rh = turned ? width : height;
		int frameSize = width * height;
		int outSize = FRAME_WIDTH * FRAME_HEIGHT;
		for (int oy = 0; oy < FRAME_HEIGHT; oy++) {
			int ry = oy * rh / FRAME_HEIGHT;
			for (int ox = 0; ox < FRAME_WIDTH; ox++) {
				int rx = ox * rw / FRAME_WIDTH;
				int sx, sy;
				if (rotation == 90) {
					sx = ry;
					sy = height - 1 - rx;
				} else if (rotation == 180) {
					sx = width - 1 - rx;
					sy = height - 1 - ry;
				} else if (rotation == 270) {
					sx = width - 1 - ry;
					sy = rx;
				} else {
					sx = rx;
					sy = ry;
				}
				out[oy * FRAME_WIDTH + ox] = data[sy * width + sx];
				if ((ox & 1) == 0 && (oy & 1) == 0) {
					int src = frameSize + (sy >> 1) * width + (sx & ~1);
					int dst = outSize + (oy >> 1) * FRAME_WIDTH + ox;
					out[dst] = data[src];
					out[dst + 1] = data[src + 1];
				}
			}
		}
		frameBuffer = lastFrame;
		return out;
	}

	@Override
	public void onBackPressed() {
		done = true;
		handler.removeCallbacks(timeoutTask);
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(timeoutTask);
		CameraHelper.release();
		clearListeners();
		GarraDorHelper.releaseEngine();
		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}
	}
}
