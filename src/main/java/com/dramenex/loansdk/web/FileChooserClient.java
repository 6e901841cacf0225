package com.dramenex.loansdk.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dramenex.loansdk.util.DensityUtil;
import com.dramenex.loansdk.util.FilePathUtil;
import com.dramenex.loansdk.util.FileUriUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;

/**
 * Shows a camera/gallery chooser for page file inputs and feeds progress and title to the given
 * views. The host activity must pass its results to onActivityResult here.
 */
public class FileChooserClient extends WebChromeClient {
    private ValueCallback<Uri[]> uploadMessageArray;
    private Activity activity;
    private TextView titleView;
    private ValueCallback<Uri> uploadMessage;
    private ProgressBar progressBar;
    /**
     * Set by createImageFile and read back when the camera result (request code 2) arrives.
     */
    String currentPhotoPath = null;
    String folderName = "loanapp";

    AlertDialog chooserDialog;

    public FileChooserClient(Activity activity, TextView titleView, ProgressBar progressBar) {
        this.activity = activity;
        this.titleView = titleView;
        this.progressBar = progressBar;
        buildChooserDialog(activity);
    }

    /**
     * Nothing is launched if no app handles the capture intent; the pending callback then stays
     * unanswered.
     */
    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            File file = null;
            Uri imageUri = null;
            try {
                file = createImageFile();
                imageUri = FileUriUtil.getUriForFile(activity.getApplicationContext(), file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(intent, 2);
        }
    }

    /**
     * Two 50dp rows, camera ("拍照") and gallery ("相册"), split by a 1px gray divider.
     */
    private void buildChooserDialog(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams((int) DensityUtil.dip2px(activity, 400), (int) DensityUtil.dip2px(activity, 240)));
        layout.setBackgroundColor(Color.WHITE);

        final TextView textView1 = new TextView(activity);
        textView1.setLayoutParams(new LinearLayout.LayoutParams((int) DensityUtil.dip2px(activity, 260),
                (int) DensityUtil.dip2px(activity, 50), 1f));
        textView1.setText("拍照");
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        textView1.setBackgroundColor(Color.WHITE);

        layout.addView(textView1);

        TextView textView2 = new TextView(activity);
        textView2.setLayoutParams(new LinearLayout.LayoutParams((int) DensityUtil.dip2px(activity, 260),
                1));
        textView2.setBackgroundColor(Color.GRAY);

        layout.addView(textView2);

        final TextView textView3 = new TextView(activity);
        textView3.setLayoutParams(new LinearLayout.LayoutParams((int) DensityUtil.dip2px(activity, 260),
                (int) DensityUtil.dip2px(activity, 50), 1f));
        textView3.setText("相册");
        textView3.setGravity(Gravity.CENTER);
        textView3.setTextColor(Color.BLACK);
        textView3.setBackgroundColor(Color.WHITE);
        layout.addView(textView3);

        chooserDialog = new AlertDialog.Builder(activity).create();
        chooserDialog.setView(layout, 0, 0, 0, 0);
        // Not cancelable, so the dialog closes only through one of the two rows.
        chooserDialog.setCancelable(false);

        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check ignores a second tap after dismissal, so each request
                // launches one intent.
                if (chooserDialog != null && chooserDialog.isShowing()) {
                    chooserDialog.dismiss();
                    takePhoto();
                }
            }
        });

        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chooserDialog != null && chooserDialog.isShowing()) {
                    chooserDialog.dismiss();
                    pickImage();
                }
            }
        });
    }

    /**
     * Uses request code 1; onActivityResult turns the returned content URI into a file path.
     */
    final void pickImage() {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(contentSelectionIntent, "File Chooser"), 1);
    }

    private File createImageFile() throws IOException {
        // Photos go under Pictures/loanapp in public external storage; the folder is created when
        // absent.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + folderName);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
                + "/" + folderName + "/", System.currentTimeMillis() + ".png");
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    // Request code 2 is the camera, 1 is the gallery picker.
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Both callback styles get the same answer: camera gives the saved file, gallery gives the
        // resolved file, anything else gives null.
        if (uploadMessage != null) {
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            // The intent data is ignored here because the photo was written to the path chosen
            // before launch.
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                Uri results = null;
                results = Uri.fromFile(new File(currentPhotoPath));
                uploadMessage.onReceiveValue(results);
            } else if (requestCode == 1 && result != null) {
                String filepath = FilePathUtil.getPath(activity, result);
                Uri image = Uri.fromFile(new File(filepath));
                uploadMessage.onReceiveValue(image);
            } else {
                uploadMessage.onReceiveValue(null);
            }
        }
        if (uploadMessageArray != null) {
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                Uri[] results = null;
                results = new Uri[]{Uri.fromFile(new File(currentPhotoPath))};
                uploadMessageArray.onReceiveValue(results);
            } else if (requestCode == 1 && result != null) {
                String filepath = FilePathUtil.getPath(activity, result);
                Uri image = Uri.fromFile(new File(filepath));
                uploadMessageArray.onReceiveValue(new Uri[]{image});
            } else {
                uploadMessageArray.onReceiveValue(null);
            }
        }
        // Clearing both ensures each callback is answered at most once.
        uploadMessage = null;
        uploadMessageArray = null;
    }

    // Page load progress
    @Override
    public final void a(WebView webView, int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        super.a(webView, progress);
    }

    // Page title received
    @Override
    public final void a(WebView webView, String title) {
        super.a(webView, title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    // Geolocation prompt: always denied
    @Override
    public final void a(String origin,
                        GeolocationPermissionsCallback callback) {
        callback.a(origin, false);
        super.a(origin,callback);
    }

    // File chooser request from the page
    @Override
    public final boolean a(ValueCallback<Uri[]> filePathCallback) {

        // An earlier pending callback is answered with null first, so only one request is held at
        // a time.
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
        }
        uploadMessageArray = filePathCallback;
        chooserDialog.show();

        // Returning true means this client now owns the callback and must answer it.
        return true;
    }

    // New window request: opened in the same WebView
    @Override
    public final boolean a(WebView webView, Message resultMsg) {
        // resultMsg.obj must hold the transport; any other object makes this cast fail.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.a(webView);
        resultMsg.sendToTarget();

        return true;
    }
}
