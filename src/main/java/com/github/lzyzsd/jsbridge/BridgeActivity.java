/*
 * Runs a single photo capture for the bridge. On creation it checks camera and storage permissions
 * through EasyPermissions, then asks the system camera to save a picture into a fixed temp file on
 * external storage. When the camera returns, the file is decoded, shrunk and base64-encoded by
 * TakePicture.toBase64. The result goes as a JSON string to the static TakePicture.callback, and
 * the activity finishes. TakePicture.a must set that callback before starting this activity, and
 * the overrides a() and b() either launch the camera or show a failure toast and finish.
 */
package com.github.lzyzsd.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeActivity extends Activity implements EasyPermissions.PermissionCallbacks  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCameraPermission();
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If external storage is not mounted, getTempPhotoFile returns null and getPhotoUri throws
        // NullPointerException here.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getPhotoUri(this, getTempPhotoFile()));
        startActivityForResult(intent, 1);
    }

    private static Uri getPhotoUri(Context context, File saveFile) {
        if (context == null || saveFile == null) {
            throw new NullPointerException();
        }
        Uri uri=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("Fenvetix"," >>> getUriForFile(Context, File), >= 24");
            uri = LKLForXbhFileProvider.getUri(context, saveFile);
        } else {
            Log.e("Fenvetix"," >>> getUriForFile(Context, File), <24 ");
            uri = Uri.fromFile(saveFile);
        }
        return uri;
    }
    /**
     * When storage is mounted, this resolves to the same temp.jpg in the external storage root on
     * every call, so onActivityResult can call it again to find the photo the camera wrote. An
     * existing file is kept, and an IOException is only printed.
     */
    private static File getTempPhotoFile() {
        String savePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory()+"";
        } else {
            return null;
        }
        File saveFile = new File(savePath, "temp.jpg");
        try {
            saveFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return saveFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any failure while decoding or encoding, such as decodeFile returning null for an
        // unreadable file, is caught and reported as an "error" entry holding the exception
        // message instead of "photo_base64".
        if (resultCode == Activity.RESULT_OK) {
            JSONObject jsonObject = new JSONObject();
            try {
                String photo_base64 = TakePicture.toBase64(BitmapFactory.decodeFile(getTempPhotoFile().getPath()));
                jsonObject.put("photo_base64", photo_base64);
            } catch (Exception ex) {
                ex.getMessage();
                try {
                    jsonObject.put("error", ex.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            TakePicture.callback.a(jsonObject.toString());
            finish();
        }

        // A cancelled capture reports {"error":"canceled"}; result codes other than OK and
        // CANCELED leave the activity open.
        if (resultCode == Activity.RESULT_CANCELED) {
            JSONObject cancelObject = new JSONObject();
            try {
                cancelObject.put("error", "canceled");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TakePicture.callback.a(cancelObject.toString());
            if (data == null) {
                finish();
                return;
            }
            finish();
        }
    }

    @Override
    public final void a() {
        launchCamera();
    }

    @Override
    public final void b() {
        Toast.makeText(this, "授权失败", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.a(requestCode, permissions, grantResults, this);
    }

    private void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.a(this, perms)) {
            launchCamera();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.a(this, "这个程序需要访问你的相机权限",
                    perms);
        }
    }
}
