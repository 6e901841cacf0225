/*
 * Stand-in for the ID-card OCR SDK's camera screen (com.kernal.passportreader.sdk.CameraActivity).
 * Shows the back camera's preview with a capture button. A capture saves the picture as
 * DCIM/Camera/idcard_<time>.jpg and returns it as "cutPagePath" (RESULT_OK). The ID-card
 * recognition engine and its licence (devcode) are not available here, so no "recogResult" is
 * returned. Back returns RESULT_CANCELED without data. Extras read: nMainId, devcode, nCropType, flag.
 */
package com.kernal.passportreader.sdk;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.kernal.passport.sdk.utils.AppManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("deprecation")
public class CameraActivity extends Activity implements SurfaceHolder.Callback {

    private Camera camera;
    private SurfaceHolder holder;
    private boolean capturing = false;
    int mainId;
    int cropType;
    int flag;
    String devCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mainId = intent.getIntExtra("nMainId", 2);
        devCode = intent.getStringExtra("devcode");
        cropType = intent.getIntExtra("nCropType", 0);
        flag = intent.getIntExtra("flag", 0);
        AppManager.addActivity(this);

        FrameLayout root = new FrameLayout(this);
        SurfaceView surfaceView = new SurfaceView(this);
        root.addView(surfaceView);
        Button takeButton = new Button(this);
        takeButton.setText("拍照");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        root.addView(takeButton, params);
        setContentView(root);

        holder = surfaceView.getHolder();
        holder.addCallback(this);
        takeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (camera == null) {
            try {
                camera = Camera.open();
            } catch (Exception e) {
                Toast.makeText(this, "相机打开失败！请检查设备拍照权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    private void takePicture() {
        if (camera == null || capturing) {
            return;
        }
        capturing = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                String path = savePicture(data);
                Intent result = new Intent();
                result.putExtra("cutPagePath", path);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    private static String savePicture(byte[] data) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "idcard_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            if (data != null) {
                out.write(data);
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}
