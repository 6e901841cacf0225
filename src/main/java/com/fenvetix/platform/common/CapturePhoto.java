/*
 * Lets the user pick a photo from the camera or the gallery, re-encodes it as a JPEG in an
 * app-private "capture" folder and returns that file's URI. showOptionDialog must run first: it
 * sets imageUri, the output target that handleActivityResult and saveBitmap both use, and then
 * shows a bottom sheet whose buttons call startCamera (request code 1) or startGallery (request
 * code 2). The host passes onActivityResult on to handleActivityResult, which matches the same two
 * codes. It deletes any old output file, writes the new bitmap through saveBitmap, and returns a
 * "path" entry only if the file then exists.
 */
package com.fenvetix.platform.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.foundation.cordova.cordova.CordovaInterface;
import com.fenvetix.foundation.util.FileUtil;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.cordovaplugin.CameraPlugin;
import com.fenvetix.platform.utils.ImageTools;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public class CapturePhoto {
    private int outputWidth;
    private int outputHeight;
    /**
     * JPEG quality as a fraction from 0 to 1. saveBitmap multiplies it by 100, so 0.8 gives
     * quality 80.
     */
    private float quality;
    private String fileName;
    private CordovaInterface cordova;
    /**
     * Used to launch intents and as a context only when cordova is null.
     */
    private Activity activity;
    private CameraPlugin cameraPlugin;

    private Uri imageUri;
    /**
     * Starts as a FileProvider URI for the public Pictures file and is replaced by the picked
     * image's URI after a gallery result.
     */
    private Uri contentUri;
    private String capturePath;
    private String adjustedPath;
    /**
     * Bit mask of the sources to offer: bit 1 is the camera and bit 2 is the gallery. A value of 3
     * shows both buttons and a value of 1 shows only the camera.
     */
    private int sourceOptions;
    /**
     * Assigned in showOptionDialog before show(), so it is set by the time any button listener
     * runs.
     */
    Dialog dialog;

    public CapturePhoto(CordovaInterface cordova,
                        CameraPlugin cameraPlugin, int outputWidth,
                        int outputHeight, float quality, String fileName,
                        int sourceOptions) {
        this.cordova = cordova;
        this.cameraPlugin = cameraPlugin;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.quality = quality;
        this.fileName = fileName;
        this.sourceOptions = sourceOptions;
        // Any quality outside (0, 1] is replaced by 1.0. Both 0 and 1.5 therefore give JPEG
        // quality 100.
        if (this.quality <= 0.0f || this.quality > 1.0f) {
            this.quality = 1.0f;
        }
    }

    /**
     * @description:显示图片选择框
     * @return: void
     */
    public final void showOptionDialog() {
        // imageUri is set only here, so handleActivityResult needs this call to have happened
        // before either launcher runs.
        prepareOutputUris();
        RelativeLayout photoSourceView = (RelativeLayout) RelativeLayout.inflate(
                cordova.getActivity(), R.layout.layout_photo_source_option, null);
        TextView btnSelectImage = (TextView) photoSourceView
                .findViewById(R.id.id_select_photo_image);
        TextView btnTakeImage = (TextView) photoSourceView
                .findViewById(R.id.id_take_photo_image);
        TextView btnCancel = (TextView) photoSourceView.findViewById(R.id.id_cancel);

        // Hides a button when its bit is clear. With sourceOptions 2, the test 2 & 1 gives 0, so
        // the camera button is hidden.
        if ((sourceOptions & 1) == 0) {
            btnTakeImage.setVisibility(View.GONE);
        }
        if ((sourceOptions & 2) == 0) {
            btnSelectImage.setVisibility(View.GONE);
        }
        btnSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the sheet before starting the picker activity.
                dialog.dismiss();
                startGallery();
            }
        });

        btnTakeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startCamera();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(cordova.getActivity(),
                R.style.plat_present_dialog_style);
        dialog.setCancelable(true);
        dialog.setContentView(photoSourceView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Sets the dialog width to the full screen width in pixels so the bottom-anchored sheet
        // spans the screen.
        wl.width = getScreenWidth(cordova.getActivity());
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.plat_present_dialog_anim_style);
        window.setAttributes(wl);
        dialog.show();
    }

    /** @description: 从相机获取照片 @return: void */
    public final void startCamera() {
        // No output URI is passed, so the camera app returns only a small bitmap in the "data"
        // extra, which case 1 reads.
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cordova != null) {
            // Request code 1 must match case 1 in handleActivityResult. Through cordova, the
            // result is routed back to cameraPlugin.
            cordova.startActivityForResult(cameraPlugin, takePhotoIntent, 1);
        } else if (activity != null) {
            activity.startActivityForResult(takePhotoIntent, 1);
        }
    }

    /** @description: 从本地获取图片 @return: void */
    public final void startGallery() {
        // Asks for any image type from external media storage.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 如果限制上传到服务器的图片类型时可以直接写如：image/jpeg
        // 声音就是audio/amr
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        if (cordova != null) {
            // Request code 2 must match case 2 in handleActivityResult.
            cordova.startActivityForResult(cameraPlugin, intent, 2);
        } else if (activity != null) {
            activity.startActivityForResult(intent, 2);
        }
    }

    /** @description:通过HashMap返回图片路径 */
    public final HashMap<String, String> handleActivityResult(int reqCode,
                                                              int resultCode, Intent intent) {
        // A cancelled or failed result returns null without touching any files.
        if (resultCode == Activity.RESULT_OK) {
            HashMap<String, String> retMap = new HashMap<String, String>();
            switch (reqCode) {
                case 1:
                    // Reads the thumbnail bitmap that the camera put in the "data" extra.
                    Bitmap bt = (Bitmap) intent.getExtras().get("data");
                    if (bt != null) {
                        bt.getByteCount();
                        // Deletes the previous output first. saveBitmap also deletes the file on
                        // failure, so the exists check below is true only when this save
                        // succeeded.
                        File file = new File(imageUri.getPath());
                        FileUtil.deleteRecursively(file);
                        saveBitmap(bt);
                        if (file.exists()) {
                            retMap.put("path", imageUri.toString());
                            return retMap;
                        }
                    }

                    break;
                case 2:
                    if (intent != null) {
                        // Keeps the picked image's URI, replacing the FileProvider URI set in
                        // prepareOutputUris.
                        contentUri = intent.getData();
                        try {
                            // Decodes through cordova's activity, so this branch needs cordova to
                            // be non-null.
                            Bitmap bitmap = ImageTools
                                    .getBitmapFromUri(contentUri,
                                            cordova.getActivity());
                            if (bitmap != null) {
                                bitmap.getByteCount();
                                File file = new File(imageUri.getPath());
                                FileUtil.deleteRecursively(file);
                                saveBitmap(bitmap);
                                if (file.exists()) {
                                    retMap.put("path", imageUri.toString());
                                    return retMap;
                                }
                            }
                        } catch (IOException e) {
                            // A decode failure falls through to the final null return.
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
        // Null covers a cancel, an unknown request code, missing data and a failed save.
        return null;
    }

    /**
     * Builds <app files dir>/capture from the ApplicationEx files directory and creates the folder
     * if it is absent.
     */
    private static String getCaptureDir() {
        String localTempDir = String.format("%s%s%s", ApplicationEx
                .getInstance().getFilesDir().getPath(), File.separator,
                "capture");
        File tempFile = new File(localTempDir);
        // mkdirs runs only when nothing exists at that path. Its result is not checked.
        if (!tempFile.exists() && !tempFile.isDirectory()) {
            tempFile.mkdirs();
        }
        return localTempDir;
    }

    private void prepareOutputUris() {
        File dir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName + ".jpg");
        capturePath = file.getAbsolutePath();
        adjustedPath = String.format("%s%sadjust_%s.jpg", getCaptureDir(),
                File.separator, fileName);
        // FileProvider requires that the package name plus ".android7.fileprovider" is a declared
        // provider authority. Otherwise getUriForFile throws.
        contentUri = FileProvider.getUriForFile(
                cordova.getActivity(),
                cordova.getActivity().getPackageName()
                        + ".android7.fileprovider", file);
        // Grants read access on that URI to this app's own package.
        cordova.getActivity()
                .grantUriPermission(
                        cordova.getActivity().getPackageName(),
                        contentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
        imageUri = Uri.parse(String.format("file://%s", adjustedPath));
    }

    /**
     * Errors while opening the stream or compressing remove the output file, so
     * handleActivityResult returns null.
     */
    private void saveBitmap(Bitmap bitmap) {
        OutputStream out = null;
        try {
            out = this.getContext().getContentResolver()
                    .openOutputStream(imageUri);
            // A false result from compress is turned into an IOException so that it goes through
            // the same delete-on-failure path.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, (int) (quality * 100),
                    out)) {
                throw new IOException("compress failed");
            }
            out.flush();
        } catch (Exception e) {
            // Any failure while opening, compressing or flushing removes the partly written file.
            e.getMessage();
            LogUtil.logEmpty();
            FileUtil.deleteRecursively(new File(imageUri.getPath()));
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.logEmpty();
                    FileUtil.deleteRecursively(new File(imageUri.getPath()));
                }
            }
        }
    }

    /**
     * Prefers cordova's activity, falls back to activity, and returns null when neither is set.
     */
    private Context getContext() {
        if (cordova != null) {
            return cordova.getActivity();
        } else if (activity != null) {
            return activity;
        }
        return null;
    }

    // 获取手机屏幕宽度
    private static int getScreenWidth(Context context) {
        // Casts the context to Activity, so callers must pass an Activity.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }
}
