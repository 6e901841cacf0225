/*
 * Serves the page's QR requests through Cordova. execute routes five actions to helpers that build
 * a QR bitmap and return it as a base64 JPEG data URI, save a screenshot of the current window,
 * move a file into the public DCIM folder, or store and read a per-box string in LklPreferences.
 * execute records the current activity before dispatching. saveToAlbum and saveFile use that
 * activity, and they do their writing only after the write-storage permission is granted.
 */
package com.fenvetix.platform.cordovaplugin;

import android.Manifest;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.zxing.client.result.ParsedResultType;
import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.util.FileUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.R;
import com.fenvetix.platform.common.LklPreferences;
import com.fenvetix.platform.common.PackageFileManager;
import com.fenvetix.ui.permisson.PermissionListener;
import com.fenvetix.ui.permisson.PermissionsUtil;
import com.fenvetix.zxing.scanner.encode.QREncode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class QrCodePlugin extends CordovaPlugin {

    private Activity activity;
    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // Refreshed on each call, so the permission requests and resources below use the activity
        // that is current when the action runs.
        this.callbackContext = callbackContext;
        this.activity = cordova.getActivity();
        if (action.equalsIgnoreCase("generateQrCode")) {
            return generateQrCode(args, callbackContext);
        } else if (action.equalsIgnoreCase("saveQr")) {
            return saveToAlbum(callbackContext);
        } else if (action.equalsIgnoreCase("saveFile")) {
            return saveFile(args, callbackContext);
        } else if (action.equalsIgnoreCase("saveQrVoice")) {
            return saveQrVoice(args, callbackContext);
        } else if (action.equalsIgnoreCase("getQrVoice")) {
            return getQrVoice(args, callbackContext);
        }

        // Action names are compared ignoring case; any name not matched returns false, so the
        // caller treats the action as not handled.
        return false;
    }

    /**
     * Reads the value that saveQrVoice stores under the same key prefix plus boxId. optString
     * gives "" for a missing argument, which leads to the error callback. When nothing is stored
     * for the box, the reply is the default "3".
     */
    private static boolean getQrVoice(final JSONArray args, final CallbackContext callbackContext) {
        String boxId = args.optString(0);
        if (TextUtils.isEmpty(boxId)) {
            callbackContext.error("boxId 不能为空");
        } else {
            String tag = LklPreferences.getInstance().getStringOrDefault("lkl_key_get_qr_voice_" + boxId, "3");
            callbackContext.success(tag);
        }

        return true;
    }

    /**
     * Stores arg 1 as a string under the key that getQrVoice reads for the box in arg 0. If either
     * value is empty or missing, the error callback is sent and nothing is written.
     */
    private static boolean saveQrVoice(final JSONArray args, final CallbackContext callbackContext) {
        String boxId = args.optString(0);
        String voice = args.optString(1);
        if (TextUtils.isEmpty(boxId) || TextUtils.isEmpty(voice)) {
            callbackContext.error("数据不能为空");
        } else {
            LklPreferences.getInstance().putString("lkl_key_get_qr_voice_" + boxId, voice);
            callbackContext.success();
        }

        return true;
    }

    /**
     * 保存当前界面截图到相册
     */
    private boolean saveToAlbum(final CallbackContext callbackContext) {
        // The decor view is the window's root view, so the capture includes everything drawn in
        // the window.
        View content = activity.getWindow().getDecorView();
        //获取截图，作为bitmap存入
        content.setDrawingCacheEnabled(true);
        content.buildDrawingCache();
        // The bitmap is captured here, before the permission request, so it shows the screen as it
        // was when the action ran.
        final Bitmap drawingCache = content.getDrawingCache();
        // With no cache, the action returns true without sending success or error.
        if (drawingCache == null) {
            return true;
        }

        PermissionsUtil.requestPermissions(activity, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                try {
                    // The file has a fixed name in the public DCIM folder. FileOutputStream
                    // truncates an existing file, so each save replaces the previous screenshot.
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "收款码.png";
                    File file = new File(fileName);
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // Quality 100 has no effect for lossless PNG. close runs in finally even
                        // if compress or flush throws, and any exception reaches the error
                        // callback.
                        drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    callbackContext.success("保存成功");
                } catch (Exception e) {
                    callbackContext.error(e.getMessage());
                }
            }

            @Override
            public void onPermissionDenied() {
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

        return true;
    }

    /**
     * Moves a file into the public DCIM folder once the storage permission is granted. Arg 1
     * chooses the source: with 0, which is also what optInt gives when the argument is missing,
     * arg 0 is resolved against the package file directory. Any other value takes arg 0 as a path
     * that must lie under external storage. A name rejected by StringUtil.isValidString returns at
     * once without a callback.
     */
    private boolean saveFile(final JSONArray args, final CallbackContext callbackContext) {
        final String fileName = args.optString(0);
        final int location = args.optInt(1);
        if (!StringUtil.isValidString(fileName)) {
            return true;
        }

        PermissionsUtil.requestPermissions(activity, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                try {
                    String filePath = fileName;
                    String targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                    if (location == 0 && StringUtil.isValidString(fileName)) {
                        String fileDirectory = PackageFileManager.getInstance().getFileDirectory();
                        filePath = fileDirectory + File.separator + fileName;
                        // This check rejects names that climb out of the directory. For example,
                        // fileDirectory /d/files with fileName ../x resolves to /d/x, which lacks
                        // the /d/files/ prefix, so the IOException is thrown.
                        if (!isInsideDirectory(fileDirectory, filePath)) {
                            throw new IOException("文件路径无效");
                        }
                    } else if (!isInsideDirectory(Environment.getExternalStorageDirectory().getAbsolutePath(), filePath)) {
                        throw new IOException("文件路径无效");
                    }
                    // The moved file keeps the source's own file name inside DCIM.
                    FileUtil.moveFileSilently(filePath, targetPath, new File(filePath).getName());
                    callbackContext.success("保存成功");
                } catch (Exception e) {
                    callbackContext.error(e.getMessage());
                }
            }

            @Override
            public void onPermissionDenied() {
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

        return true;
    }

    /**
     * Resolves both paths canonically, which removes .. segments and follows symbolic links, and
     * then tests for a prefix that ends in a separator. With that separator, /a/files2/x does not
     * count as inside /a/files, and neither does the directory itself. getCanonicalPath may throw
     * IOException, which reaches the caller's error callback.
     */
    private static boolean isInsideDirectory(String directory, String path) throws IOException {
        String basePath = new File(directory).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    private boolean generateQrCode(JSONArray params, CallbackContext callbackContext) {
        try {
            String content = params.optString(0);
            // Codes 0 to 11 map in order to the ZXing result types below. A missing argument gives
            // 0, which is ADDRESSBOOK, and any other number leaves resultType null.
            int type = params.optInt(1);
            ParsedResultType resultType = null;
            switch (type) {
                case 0:
                    resultType = ParsedResultType.ADDRESSBOOK;
                    break;
                case 1:
                    resultType = ParsedResultType.EMAIL_ADDRESS;
                    break;
                case 2:
                    resultType = ParsedResultType.PRODUCT;
                    break;
                case 3:
                    resultType = ParsedResultType.URI;
                    break;
                case 4:
                    resultType = ParsedResultType.TEXT;
                    break;
                case 5:
                    resultType = ParsedResultType.GEO;
                    break;
                case 6:
                    resultType = ParsedResultType.TEL;
                    break;
                case 7:
                    resultType = ParsedResultType.SMS;
                    break;
                case 8:
                    resultType = ParsedResultType.CALENDAR;
                    break;
                case 9:
                    resultType = ParsedResultType.WIFI;
                    break;
                case 10:
                    resultType = ParsedResultType.ISBN;
                    break;
                case 11:
                    resultType = ParsedResultType.VIN;
                    break;
                default:
                    break;
            }
            Resources res = activity.getResources();
            Bitmap bm = BitmapFactory.decodeResource(res, R.drawable.bg_corner_light);
            Bitmap qrBitmap = new QREncode.Builder(activity)
                    .setColor(res.getColor(R.color.black))
                    .setLogoBitmap(bm)
                    .applyDefaults()
                    .setParsedResultType(resultType).setContents(content).setSize(500).build()
                    .encodeAsBitmap();
            String base64String = encodeBitmapToBase64(qrBitmap);
            JSONObject result = new JSONObject();
            // The prefix says JPEG because encodeBitmapToBase64 compresses as JPEG, so the page
            // can use the value directly as an image source.
            String data = "data:image/jpeg;base64," + base64String;
            result.put("data", data);
            callbackContext.success(result);

        } catch (Exception e) {
            callbackContext.error(e.getMessage());
        }

        return true;
    }

    /**
     * Compresses to JPEG at quality 100 and Base64-encodes with the DEFAULT flag, which inserts
     * line breaks. Returns null for a null bitmap or after an IOException. Closing a
     * ByteArrayOutputStream has no effect, so toByteArray still works after close, and the second
     * flush and close in finally do nothing further.
     */
    private static String encodeBitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
