/*
 * Runs a full-screen landscape camera screen that passes every second preview frame to a bank-card
 * recognizer. On a successful read it crops the recognition region from the frame, rotates it,
 * saves it as a JPEG, and returns the path, card number and date through setResult. The activity
 * lifecycle drives the camera: onResume opens it and schedules a repeating autofocus task, and
 * surfaceCreated starts the preview and sets the recognition region once. onPause,
 * surfaceDestroyed and the back key release it. Layout is rebuilt through a Handler message posted
 * from surfaceChanged or from a failed open. A manual path, revealed by the eject button, shuts
 * down the recognition kernel, takes a photo, saves the last preview frame and opens ShowResult
 * with a computed card rectangle.
 */
package com.kernal.bankcard.camera;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PreviewCallback;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.kernal.bankcard.BankCardRecogUtils;
import com.kernal.bankcard.utils.AppManager;
import com.kernal.bankcard.utils.CameraSetting;
import com.kernal.smartvision_bankCard.ShowResult;
import com.kernal.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import kernal.bankcard.android.BankCardAPI;

/**
 * Implements SurfaceHolder.Callback so the surface lifecycle starts the preview and releases the
 * camera, and PreviewCallback so frames reach onPreviewFrame.
 */
@SuppressWarnings("deprecation")
public class ScanCamera extends Activity implements Callback, PreviewCallback {

	/**
	 * 全局变量
	 */
	private SurfaceView surfaceView;
	private ImageView helpImage;
	private ImageButton backButton;
	ImageButton flashButton;
	ImageButton ejectButton;
	ImageButton takePicButton;
	private Button notConformButton;
	private ViewfinderView viewfinderView;
	/**
	 * Built from the last preview frame by pictureCallback, and recycled and cleared in onRestart
	 * and onPause.
	 */
	Bitmap capturedBitmap;

	Camera camera;
	private SurfaceHolder surfaceHolder;

	private BankCardRecogUtils recognizer;
	private Vibrator vibrator;
	/**
	 * True only for an exact 4:3 screen (width*3 == height*4, e.g. 1024x768); it selects the
	 * screen-based recognition region and the 0.75 height factor used for button margins.
	 */
	private boolean isWideScreen;
	protected boolean recognized;

	BankCardAPI cardApi;
	private static final String picturesDir = Environment
			.getExternalStorageDirectory().toString() + "/DCIM/Camera/";
	int previewWidth;
	private int previewHeight;
	private int roiLeft;
	private int roiTop;
	private int roiRight;
	private int roiBottom;
	/**
	 * Set once the region has been passed to WTSetROI and never cleared, so later startPreview
	 * calls reuse the stored roi fields for cropping without recomputing them.
	 */
	private boolean roiConfigured = false;
	private String savedPath = null;

	private String serialNumber = "";
	String devCode;
	private boolean frameLocked = false;
	/**
	 * Tells onStart whether an earlier kernel must be shut down before a new BankCardAPI is
	 * created; the capture button and a successful read clear it.
	 */
	private boolean kernelReady = false;
	/**
	 * Starts true and is cleared only in onPause, so openCamera starts the preview itself only
	 * after a pause; on first launch surfaceCreated does it.
	 */
	private boolean resumed = true;
	private int previewFormat = ImageFormat.NV21;

	Camera.Parameters cameraParams;
	public int screenWidth;
	public int screenHeight;
	ToneGenerator toneGenerator;
	private int jpegQuality = 100;
	private Timer focusTimer;
	private Message message;
	/**
	 * Any message, whatever its content, runs layoutViews on the main thread; surfaceChanged and
	 * the failed-open path post empty messages here.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			layoutViews();
		}
	};
	TimerTask focusTask;
	RelativeLayout.LayoutParams layoutParams;
	public int surfaceWidth, surfaceHeight;

	/**
	 * 快门声音
	 */
	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		// 按下快门时调用
		@Override
		public void onShutter() {
			// The tone generator is created on first use with volume argument 0 on the system
			// stream and then reused; any failure is only printed.
			try {
				if (toneGenerator == null)
					toneGenerator = new ToneGenerator(
							AudioManager.STREAM_SYSTEM, 0);
				toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	};

	/**
	 * 拍照回调
	 * 
	 */
	Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// Detaching the preview callback first stops further frames from reaching recognition
			// while the capture is processed.
			if (camera != null) {
				camera.setPreviewCallback(null);
			}

			Camera.Parameters parameters = camera.getParameters();
			int w = parameters.getPreviewSize().width;
			int h = parameters.getPreviewSize().height;

			// The saved image comes from previewData, the last preview frame, not from the JPEG
			// data given to this callback; it is converted to ARGB pixels at the current preview
			// size.
			if (previewData != null) {
				int[] pixels = Utils.yuvToArgb(previewData, w, h);

				Options opt = new Options();
				opt.inInputShareable = true;
				opt.inPurgeable = true;

				capturedBitmap = Bitmap.createBitmap(pixels, w, h,
						Bitmap.Config.ARGB_8888);
			}

			if (capturedBitmap != null) {

				// Card rectangle in screen pixels: margins of a tenth of the height top and
				// bottom, and width 1.58577 times the remaining height, centred. On 1280x720:
				// ky=(int)(1.58577*576)=913, left=183, right=1097, top=72, bottom=648.
				int ky = (int) (1.58577 * (screenHeight - screenHeight / 10
						- screenHeight / 10));
				int left = 0, top = 0, right = 0, bottom = 0;
				left = (screenWidth - ky) / 2;
				right = screenWidth - left;
				top = screenHeight / 10;
				bottom = screenHeight - top;
				// Dividing by screenWidth/previewWidth maps to preview pixels, and each int is
				// truncated. With previewWidth 640 on a 1280 screen the ratio is 2, so left 183
				// becomes 91.
				double ret = (double) screenWidth / (double) previewWidth;
				left /= ret;
				right /= ret;
				top /= ret;
				bottom /= ret;

				String savePath = null;
				// saveBitmap returns null when writing fails, and that null is forwarded as the
				// Path extra.
				savePath = saveBitmap(capturedBitmap);

				previewData = null;
				// The preview is restarted so the flash-off setting can be applied, then stopped
				// again before ShowResult is opened.
				camera.startPreview();

				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				camera.stopPreview();

				// Success 3 marks this manual path, while 2 marks an automatic read; the rectangle
				// is sent as left, top, width and height in preview pixels.
				Intent itResult = new Intent(ScanCamera.this, ShowResult.class);
				itResult.putExtra("Success", 3);
				itResult.putExtra("Path", savePath);
				itResult.putExtra("devcode", devCode);
				itResult.putExtra("l", left);
				itResult.putExtra("t", top);
				itResult.putExtra("w", right - left);
				itResult.putExtra("h", bottom - top);
				startActivity(itResult);
			}
		}
	};

	/**
	 * 关闭相机
	 */
	private void releaseCamera() {
		// The timer and autofocus task are cancelled before the camera is released, so the task
		// cannot call autoFocus on a released camera. Exceptions are swallowed.
		try {
			if (camera != null) {
				if (focusTimer != null) {
					focusTimer.cancel();
					focusTimer = null;
				}
				// Nulling focusTask matters because a cancelled TimerTask cannot be scheduled
				// again, and openCamera builds a new task only when this field is null.
				if(focusTask != null){
					focusTask.cancel();
					focusTask = null;
				}
				camera = CameraSetting.releaseCamera(camera);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 系统调用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Orientation, title and full-screen flags are set before setContentView, because
		// requestWindowFeature must run before content is added.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕高亮
		// The layout and, in onStart, every view are looked up by name through getIdentifier at
		// runtime instead of through generated resource constants.
		setContentView(this.getResources().getIdentifier("activity_scan_camera", "layout", this.getPackageName()));
		recognizer = new BankCardRecogUtils(this.getApplicationContext());

		CameraSetting.initDecorView(this.getWindow().getDecorView());
		CameraSetting.initScreenSize(this);
		screenWidth = CameraSetting.screenWidth;
		screenHeight = CameraSetting.screenHeight;
		if ((screenWidth * 3) == (screenHeight * 4))
			isWideScreen = true;

		Intent it = this.getIntent();
		// devcode is passed to resolveAuthContent on every recognised frame and forwarded to
		// ShowResult.
		devCode = it.getStringExtra("devcode");
		this.serialNumber = it.getStringExtra("sn");

		// 管理器
		AppManager.getAppManager();
		AppManager.addActivity(this);
	}

	/**
	 * 系统调用
	 * */
	@Override
	protected void onStart() {
		super.onStart();
		surfaceView = (SurfaceView) findViewById(this.getResources()
				.getIdentifier("surfaceViwe", "id", this.getPackageName()));
		helpImage = (ImageView) this.findViewById(this.getResources()
				.getIdentifier("help_word", "id", this.getPackageName()));
		backButton = (ImageButton) this.findViewById(this.getResources()
				.getIdentifier("back_camera", "id", this.getPackageName()));
		flashButton = (ImageButton) this.findViewById(this.getResources()
				.getIdentifier("flash_camera", "id", this.getPackageName()));
		takePicButton = (ImageButton) findViewById(this.getResources()
				.getIdentifier("imbtn_takepic", "id", this.getPackageName()));
		ejectButton = (ImageButton) findViewById(this.getResources()
				.getIdentifier("imbtn_eject", "id", this.getPackageName()));
		viewfinderView = (ViewfinderView) this.findViewById(this.getResources()
				.getIdentifier("viewfinder_view", "id", this.getPackageName()));
		notConformButton = (Button) this.findViewById(getResources()
				.getIdentifier("btn_notconform", "id", this.getPackageName()));
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// If an earlier start left a kernel initialised, it is shut down before a new BankCardAPI
		// replaces it, so each start makes exactly one fresh WTInitCardKernal call.
		if (cardApi != null && kernelReady)
			cardApi.WTUnInitCardKernal();
		cardApi = new BankCardAPI();
		cardApi.WTInitCardKernal("", 0);
		kernelReady = true;
		System.out.println("核心版本号：" + cardApi.GetKernalVersion());
	}

	/**
	 * 系统调用
	 */
	@Override
	protected void onRestart() {
		// Returning to the activity drops any bitmap from a previous capture and resets
		// retryCounter.
		if (capturedBitmap != null) {
			capturedBitmap.recycle();
			capturedBitmap = null;
		}
		this.retryCounter = 0;
		super.onRestart();
	}

	/**
	 * 系统调用
	 */
	@Override
	protected void onResume() {
		super.onResume();
		openCamera();
	}

	/**
	 * 打开相机
	 */
	private void openCamera() {

		// Does nothing while a camera is already held, so repeated onResume calls do not reopen
		// it.
		if (camera == null) {
			try {
				camera = Camera.open();
				focusTimer = new Timer();
				if (focusTask == null) {
					focusTask = new TimerTask() {
						@Override
						public void run() {
							if (recognized) {
								return;
							}

							if (camera != null) {
								try {
									camera.autoFocus(new AutoFocusCallback() {
										@Override
										public void onAutoFocus(
												boolean success, Camera arg1) {
										}
									});
								} catch (final Exception e) {
									e.printStackTrace();
								}
							}
						}
					};
				}
				// The first autofocus runs 500 ms after opening and then every 2500 ms; the task
				// returns early once recognized is true.
				focusTimer.schedule(focusTask, 500, 2500);
				// After a pause the surface may already exist, so the preview is started here
				// instead of waiting for surfaceCreated.
				if (!resumed)
					startPreview();
			} catch (Exception e) {
				// On failure, for example when camera permission is missing, a relayout is still
				// posted and a toast is shown.
				message = new Message();
				uiHandler.sendMessage(message);
				Toast.makeText(getApplicationContext(), "相机打开失败！请检查设备拍照权限",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 布局
	 */
	final void layoutViews() {
		// The shutter and eject buttons start hidden; the eject listener shows the shutter button.
		takePicButton.setVisibility(View.GONE);
		ejectButton.setVisibility(View.GONE);
		surfaceWidth = CameraSetting.surfaceWidth;
		surfaceHeight = CameraSetting.surfaceHeight;
		if ((screenWidth * 3) == (screenHeight * 4)) {
			// 4:3
			isWideScreen = true;
		}
		// A surface as wide as the screen, or not yet measured (width 0), gets the full screen
		// height, and the shutter button is placed at 89% of the screen width.
		if (screenWidth == surfaceView.getWidth()
				|| surfaceView.getWidth() == 0) {
			layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, screenHeight);
			surfaceView.setLayoutParams(layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth * 0.1), (int) (screenWidth * 0.1));
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.leftMargin = (int) (screenWidth * 0.89);
			takePicButton.setLayoutParams(layoutParams);
		} else {
			// A narrower surface keeps the screen's aspect and is centred vertically: a 1280x800
			// screen with a 1200-wide surface gives height 750 and top margin 25.
			if (screenWidth > surfaceView.getWidth()) {
				int scWidth = surfaceView.getWidth();
				int scHeight = (scWidth * screenHeight) / screenWidth;
				layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, scHeight);
				layoutParams.topMargin = (screenHeight - scHeight) / 2;
				surfaceView.setLayoutParams(layoutParams);

				layoutParams = new RelativeLayout.LayoutParams(
						(int) (screenWidth * 0.1), (int) (screenWidth * 0.1));
				layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				layoutParams.leftMargin = (int) (screenWidth * 0.83);
				takePicButton.setLayoutParams(layoutParams);
			}
		}
		// 设置不符合按钮尺寸
		int notConformHeight = (int) (screenWidth * 0.07);
		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, notConformHeight);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		// The side margin centres a button in the strip left beside a card region 0.8*sh*1.585
		// wide. On 1280x720 (not 4:3): (1280-912.96)/2=183.52, minus 89, halved, gives 47.
		int sh = screenHeight;
		if (isWideScreen) { // 4:3
			sh = (int) (screenHeight * 0.75);
		}
		// 设置不符合按钮位置 //
		layoutParams.leftMargin = (int) (((screenWidth - sh * 0.8 * 1.585) / 2.0 - notConformHeight) / 2.0);
		layoutParams.bottomMargin = (int) (screenHeight * 0.07);
		notConformButton.setLayoutParams(layoutParams);

		// 设置返回按钮尺寸 //
		int backSize = (int) (screenWidth * 0.06);
		layoutParams = new RelativeLayout.LayoutParams(backSize, backSize);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		// 设置返回按钮位置 //
		if (isWideScreen) { // 4:3
			sh = (int) (screenHeight * 0.75);
		}
		layoutParams.leftMargin = (int) (((screenWidth - sh * 0.8 * 1.585) / 2.0 - backSize) / 2.0);
		layoutParams.topMargin = (int) (screenHeight * 0.07);
		backButton.setLayoutParams(layoutParams);

		// 设置闪光灯按钮尺寸 //
		layoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.06),
				(int) (screenWidth * 0.06));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		// 设置闪光灯按钮位置 //
		if (isWideScreen) { // 4:3
			sh = (int) (screenHeight * 0.75);
		}
		layoutParams.rightMargin = (int) (((screenWidth - sh * 0.8 * 1.585) / 2.0 - notConformHeight) / 2.0);
		layoutParams.topMargin = (int) (screenHeight * 0.07);
		flashButton.setLayoutParams(layoutParams);

		// 设置提示字尺寸 //
		int helpWidth = (int) (screenWidth * 0.474609375);
		layoutParams = new RelativeLayout.LayoutParams(helpWidth,
				(int) (helpWidth * 0.05185185185185185));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		helpImage.setLayoutParams(layoutParams);

		// 设置弹出按钮尺寸 //
		int ejectWidth = (int) (screenWidth * 0.024453125);
 		layoutParams = new RelativeLayout.LayoutParams(ejectWidth,
				(int) (ejectWidth * 7.8108108108108105));
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		ejectButton.setLayoutParams(layoutParams);

		// When CameraSetting reports a surface smaller than the screen, the surface is given
		// exactly that size and centred. The shutter margin is then 0.85 of the width on a
		// 1280x800 screen and 0.885 otherwise.
		if (surfaceWidth < screenWidth || surfaceHeight < screenHeight) {// 小屏需要用到surfaceview大小控制
			System.out.println("surfaceWidth：++" + surfaceWidth + "surfaceHeight:++"
					+ surfaceHeight);
			layoutParams = new RelativeLayout.LayoutParams(surfaceWidth,
					surfaceHeight);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			surfaceView.setLayoutParams(layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(
					(int) (screenWidth * 0.1), (int) (screenWidth * 0.1));
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			if (screenWidth == 1280 && screenHeight == 800) {
				layoutParams.leftMargin = (int) (screenWidth * 0.85);
			} else {
				layoutParams.leftMargin = (int) (screenWidth * 0.885);
			}
			takePicButton.setLayoutParams(layoutParams);
		}

		// Listeners are attached on every layout pass; each call replaces the view's previous
		// listener.
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		ejectButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePicButton.setVisibility(View.VISIBLE);
				ejectButton.setVisibility(View.GONE);
			}
		});

		flashButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!getPackageManager().hasSystemFeature(
						PackageManager.FEATURE_CAMERA_FLASH)) {
					Toast.makeText(
							ScanCamera.this,
							getResources().getString(
									getResources().getIdentifier("no_flash",
											"string", getPackageName())),
							Toast.LENGTH_LONG).show();

					return;
				}

				// Reads and writes cameraParams cached by startPreview, so the flash can be
				// toggled only after a preview has started. Turning the torch on sets exposure
				// compensation to -1, and turning it off resets it to 0.
				if (camera != null) {
					if (cameraParams.getFlashMode().equals(
							Camera.Parameters.FLASH_MODE_TORCH)) {
						flashButton
								.setBackgroundResource(getResources()
										.getIdentifier("flash_camera_on",
												"drawable",
												getApplication()
														.getPackageName()));
						cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
						cameraParams.setExposureCompensation(0);
					} else {
						flashButton
								.setBackgroundResource(getResources()
										.getIdentifier("flash_camera_off",
												"drawable",
												getApplication()
														.getPackageName()));
						cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

						cameraParams.setExposureCompensation(-1);
					}

					try {
						camera.setParameters(cameraParams);
					} catch (Exception e) {
						Toast.makeText(
								ScanCamera.this,
								getResources()
										.getString(
												getResources()
														.getIdentifier(
																"no_flash",
																"string",
																getPackageName())),
								Toast.LENGTH_LONG).show();
					}

					camera.startPreview();
				}
			}
		});

		// The kernel is shut down and the periodic autofocus task stopped before capturePhoto runs
		// its own focus and shot. The timer itself keeps running.
		takePicButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cardApi.WTUnInitCardKernal();
				kernelReady = false;
				if (focusTask != null) {
					focusTask.cancel();
					focusTask = null;
				}
				if (camera != null) {
					try {
						capturePhoto(camera);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		// 不符合按钮
		notConformButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Declining returns RESULT_OK with conform=false, so callers must read that extra
				// rather than the result code.
				Intent intent = new Intent();
				intent.putExtra("conform", false);
				setResult(RESULT_OK, intent);
				ScanCamera.this.finish();
			}
		});
	}

	/**
	 * 系统调用
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		startPreview();
	}

	/**
	 * 系统调用
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// A fresh Message is built each time, and the relayout runs when the handler processes it,
		// not inside this callback.
		message = new Message();
		uiHandler.sendMessage(message);
	}

	/**
	 * 系统调用
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	/**
	 * 返回键监听
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The camera and focus timer are released before finishing.
			releaseCamera();
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 停止相机
	 */
	@Override
	protected void onPause() {
		// resumed is cleared before release so the next openCamera starts the preview itself.
		resumed = false;
		super.onPause();
		if (capturedBitmap != null) {
			capturedBitmap.recycle();
			capturedBitmap = null;
		}
		releaseCamera();
	}

	/**
	 * 打开预览
	 */
	private void startPreview() {

		if (camera != null) {
			// Preview size comes from CameraSetting and is also the size used to crop frames in
			// onPreviewFrame.
			CameraSetting.initPreviewSize(camera);
			previewWidth = CameraSetting.previewWidth;
			previewHeight = CameraSetting.previewHeight;
			cameraParams = camera.getParameters();

			if (!roiConfigured) {
				// Default region in preview pixels. The int cast binds before the /2, so halving
				// is integer division. For a 1280x720 preview: left 204, right 1088, top
				// (int)(195.14)/2=97, bottom (int)(1244.86)/2=622.
				int left = (int) (previewWidth * 0.16);
				int top = (int) (previewHeight - previewWidth * 0.41004673) / 2;
				int right = (int) (previewWidth * 0.85);
				int bottom = (int) (previewHeight + previewWidth * 0.41004673) / 2;
				// isWideScreen is set in onCreate and by layoutViews, when width*3 == height*4. It is never
				// cleared afterwards. In this branch the frame is taken from screen coordinates.
				// With a 1024x768 screen: offset 153, cardBottom 615, temp_w
				// (int)(1024-462*1.585)=291, halved to 145, cardRight 879. All four are then
				// divided by screenWidth/previewWidth.
				if (isWideScreen) {
					// 4:3 屏幕按屏幕坐标计算识别区域再换算到预览坐标
					int offset = screenHeight / 5;
					int cardBottom = screenHeight - offset;
					int temp_w = (int) (screenWidth - (cardBottom - offset) * 1.585) / 2;
					int cardRight = screenWidth - temp_w;
					double scale = (double) screenWidth / previewWidth;
					top = (int) (offset / scale);
					left = (int) (temp_w / scale);
					right = (int) (cardRight / scale);
					bottom = (int) (cardBottom / scale);
				}
				// The same rectangle goes to the kernel and into the roi fields, which are later
				// used to crop the recognised frame.
				int[] arr = { left, top, right, bottom };

				roiLeft = left;
				roiTop = top;
				roiRight = right;
				roiBottom = bottom;
				cardApi.WTSetROI(arr, previewWidth, previewHeight);

				roiConfigured = true;
			}

			cameraParams.setPictureFormat(PixelFormat.JPEG);
			cameraParams.setExposureCompensation(0);
			cameraParams.setPreviewSize(previewWidth, previewHeight);

			// Auto focus is requested only when it is listed as supported, since setParameters
			// rejects unsupported values.
			if (cameraParams.getSupportedFocusModes().contains("auto")) {
				cameraParams.setFocusMode("auto");
			}
			try {
				camera.setPreviewDisplay(surfaceHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The callback is registered before startPreview so the first frames already reach
			// recognition.
			camera.setPreviewCallback(this);
			camera.setParameters(cameraParams);

			// One specific device model gets a 180-degree display rotation; all others use the
			// default.
			if (("Nexus 5X").equals(android.os.Build.MODEL)) {
				camera.setDisplayOrientation(180);
			}

			camera.startPreview();
		}
	}

	// 保存图片
	public static String saveBitmap(Bitmap bitmap) {
		// Timestamps have one-second resolution and any existing file with that name is deleted,
		// so two saves in the same second overwrite each other.
		String createtime = createTimestamp(); // 精确到秒
		String filename = picturesDir + "bankcard_" + createtime + ".jpg";

		File HeadPhotoFileDirectory = new File(picturesDir);
		if (!HeadPhotoFileDirectory.exists())
			HeadPhotoFileDirectory.mkdirs();
		File MyHeadPicFile = new File(filename);
		if (MyHeadPicFile.exists())
			MyHeadPicFile.delete();

		try {
			MyHeadPicFile.createNewFile();
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(MyHeadPicFile));

			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			} finally {
				bos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// The path is returned only when writing succeeded.
		return filename;
	}

	/**
	 * Builds yyyyMMdd_HHmmss with zero padding; Time.month is 0-based, hence the +1. Month 3, day
	 * 5 at 9:07:03 gives the year followed by 0305_090703.
	 */
	private static String createTimestamp() {
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int year = t.year;
		int month = t.month + 1;
		int date = t.monthDay;
		int hour = t.hour; // 0-23
		int minute = t.minute;
		int second = t.second;

		return (month < 10 ? (String.valueOf(year) + "0" + String
				.valueOf(month)) : (String.valueOf(year)
				+ String.valueOf(month)))
				+ (date < 10 ? "0" + String.valueOf(date + "_")
						: String.valueOf(date + "_"))
				+ (hour < 10 ? "0" + String.valueOf(hour)
						: String.valueOf(hour))
				+ (minute < 10 ? "0" + String.valueOf(minute) : String
						.valueOf(minute))
				+ (second < 10 ? "0" + String.valueOf(second) : String
						.valueOf(second));
	}

	/**
	 * 每一帧回调 系统调用
	 */
	byte[] previewData;
	/**
	 * frameCounter limits recognition to every second frame: it counts 1 (skip) and 2 (run and
	 * reset to 0).
	 */
	private int frameCounter = 0;
	private int retryCounter = 0;
	private int failCounter = 0;

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {

		// Every frame, including skipped ones, is kept in previewData for the manual capture path.
		previewData = data;
		Camera.Parameters parameters = camera.getParameters();

		int[] in_out_bright = new int[4];

		// 每两帧识别一次
		frameCounter++;
		if (frameCounter != 2)
			return;

		frameCounter = 0;

		// Output buffers for the recognizer; picBuffer holds 32000 ints and is forwarded unchanged
		// as the PicNum extra.
		int[] libraryIdx = { 0 };
		int[] picBuffer = new int[32000];
		cardApi.SetFilterInvalidCard(1);
		cardApi.SetExpiryDateFlag(1);
		String[] bankcardData = this.recognizer.recognize(
				data,
				parameters.getPreviewSize().width,
				parameters.getPreviewSize().height,
				in_out_bright,
				libraryIdx,
				picBuffer,
				this.recognizer.resolveAuthContent(devCode));
		// Result slots used below: [0] numeric code, [1] card number, [2] message, [3] expiry
		// date, [4] orientation code. A null or non-numeric [0] throws NumberFormatException.
		int code = Integer.valueOf((bankcardData[0]));

		// The four brightness flags are the left, top, right and bottom edges in that order, and
		// each one switches the matching viewfinder edge highlight.
		if (in_out_bright[0] == 1) {
			if (viewfinderView != null)
				viewfinderView.setLeftEdge(1);
		} else {
			if (viewfinderView != null)
				viewfinderView.setLeftEdge(0);
		}
		if (in_out_bright[1] == 1) {
			if (viewfinderView != null)
				viewfinderView.setTopEdge(1);
		} else {
			if (viewfinderView != null)
				viewfinderView.setTopEdge(0);
		}
		if (in_out_bright[2] == 1) {
			if (viewfinderView != null)
				viewfinderView.setRightEdge(1);
		} else {
			if (viewfinderView != null)
				viewfinderView.setRightEdge(0);
		}
		if (in_out_bright[3] == 1) {
			if (viewfinderView != null)
				viewfinderView.setBottomEdge(1);
		} else {
			if (viewfinderView != null)
				viewfinderView.setBottomEdge(0);
		}

		// The result is examined only when all four edges are flagged. A non-empty message is
		// shown as a toast and ends the frame; otherwise a non-empty number with code 0 is
		// accepted.
		if (in_out_bright[0] == 1 && in_out_bright[1] == 1
				&& in_out_bright[2] == 1 && in_out_bright[3] == 1) {
			
			
			if (bankcardData[2] != null && !bankcardData[2].equals("")) {
				
				Toast.makeText(
						getBaseContext(),
						getResources()
								.getString(
										getResources().getIdentifier(
												"toast_code", "string",
												getPackageName()))
								+ bankcardData[2], Toast.LENGTH_SHORT)
						.show();
				return;
			} else if (bankcardData[1] != null
					&& !bankcardData[1].equals("")) {
				if (code == 0) {

					// Setting recognized makes the autofocus task return early from now on.
					recognized = true;
					cardApi.WTUnInitCardKernal();
					kernelReady = false;

					vibrator = (Vibrator) getApplication().getSystemService(
							Service.VIBRATOR_SERVICE);
					vibrator.vibrate(100);

					// The frame is read as NV21 at the stored preview size, and compressToJpeg
					// with the region rectangle both crops and encodes it at jpegQuality.
					YuvImage image = new YuvImage(data, previewFormat,
							previewWidth, previewHeight, null);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					image.compressToJpeg(new Rect(roiLeft, roiTop, roiRight,
							roiBottom), jpegQuality, baos);
					byte[] bs = baos.toByteArray();
					Options options = new android.graphics.BitmapFactory.Options();
					Bitmap bit = BitmapFactory.decodeByteArray(bs, 0, bs.length,
							options);

					Matrix m = new Matrix();
					// Orientation codes map 0 to 0°, 1 to 180°, 3 to 90° and 4 to 270°; any other
					// code, including 2, leaves the identity matrix.
					int angle = Integer.valueOf(bankcardData[4]);
					if (angle == 0) {
						m.setRotate(0);
					} else if (angle == 1) {
						m.setRotate(180);
					} else if (angle == 3) {
						m.setRotate(90);
					} else if (angle == 4) {
						m.setRotate(270);
					}
						
					Bitmap bit1 = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), m, true);
					
					long aa = System.currentTimeMillis();

					// Names the file BankCard_yyyyMMddHHmmss.jpg; write errors are only printed.
					String time = new SimpleDateFormat("yyyyMMddHHmmss")
							.format(new Date(aa));

					File file = null;
					OutputStream outputStream = null;
					try {
						new File(picturesDir).mkdirs();
						savedPath = picturesDir + "/BankCard_" + time + ".jpg";
						file = new File(savedPath);
						outputStream = new FileOutputStream(file);
						bit1.compress(Bitmap.CompressFormat.JPEG, 100,
								outputStream);
						outputStream.close();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The preview is stopped and the callback removed so no frame arrives after
					// the result is set.
					camera.stopPreview();
					camera.setPreviewCallback(null);
					Intent itResult = new Intent(ScanCamera.this,
							ShowResult.class);
					// Success 2 marks an automatic read; the extras go back to the caller via
					// setResult, not to a new ShowResult activity.
					itResult.putExtra("PicFull", savedPath);
					itResult.putExtra("PicNum", picBuffer);
					itResult.putExtra("CardNum", bankcardData[1].toString());
					itResult.putExtra("CardDate",
							bankcardData[3]);
					itResult.putExtra("devcode", devCode);
					itResult.putExtra("Success", 2);
					setResult(RESULT_OK, itResult);

					finish();
					return;
				}
			}
		} else {

			// Every fifth frame without all four edges resets both counters to 0.
			failCounter++;
			if (failCounter == 5) {
				retryCounter = 0;
				failCounter = 0;
			}
		}
	}

	/**
	 * 捕获照片
	 */
	private void capturePhoto(final Camera camera) {
		// Flash is set to on only when the device reports a flash.
		final Camera.Parameters cameraParams = camera.getParameters();
		final boolean flashSupported = getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);
		if (flashSupported)
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_ON);

		// Without autofocus, the preview is restarted and the picture taken at once.
		if (!getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
			camera.stopPreview();
			camera.startPreview();// 恢复预览
			camera.takePicture(shutterCallback, null, pictureCallback);// 调用拍照
			return;
		}
		// With autofocus, a picture is taken only when focusing succeeds; a failed focus does
		// nothing, and the button must be pressed again.
		camera.autoFocus(new AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera camera) {
				if (success) {
					camera.stopPreview();
					camera.startPreview();// 恢复预览

					camera.takePicture(shutterCallback, null, pictureCallback);// 调用拍照
					if (flashSupported) {
						try {
							camera.setParameters(cameraParams);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}
}
