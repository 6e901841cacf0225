/*
 * Starts BridgeActivity for a bridge call, keeping the caller's CallBackFunction in a static field
 * that the activity later answers through; toBase64 is the activity's image encoder.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class TakePicture implements BridgeHandler {

    /**
     * One shared slot: a second call before the first photo returns replaces the earlier callback.
     */
    public static CallBackFunction callback;

    @Override
    public final void a(CallBackFunction function, Context context) {
        TakePicture.callback = function;
        launchActivity(context);
    }

    private static void launchActivity(Context context) {
        Intent intent = new Intent(context, BridgeActivity.class);
        context.startActivity(intent);
    }

    private static Bitmap scaleBitmap(Bitmap bitmap) {
        float originWidth = bitmap.getWidth();
        float originHeight = bitmap.getHeight();
        // Each side shrinks to a fifth, so a 4000x3000 photo becomes 800x600 before JPEG
        // quality-80 compression.
        float scale = 0.2f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, (int) originWidth, (int) originHeight, matrix, true);
    }

    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap scaleBit = scaleBitmap(bitmap);
        scaleBit.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] bytes = baos.toByteArray();
        // NO_WRAP keeps the string free of line breaks for embedding in JSON.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
