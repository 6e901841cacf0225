/*
 * Receives the result of one Picasso load and removes itself from the plugin's downloadTargets in
 * both the success and the failure callback. On success it encodes the bitmap as PNG, replaces any
 * file at the resolved save path and returns that file's absolute path to the task's callback;
 * failures report an error instead.
 */
package com.fenvetix.platform.cordovaplugin;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.fenvetix.foundation.util.StringUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

class FileHandlePlugin$ImageSaveTarget implements Target {
    final FileHandlePlugin$ImageDownloadTask task;

    FileHandlePlugin$ImageSaveTarget(FileHandlePlugin$ImageDownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        this.task.plugin.downloadTargets.remove(this);
        String path = FileHandlePlugin.resolvePath(this.task.savePath);

        try {
            // An empty resolved path or a null bitmap fails with an empty error message before
            // anything is written.
            if(!StringUtil.isNotEmpty(path) || bitmap == null) {
                this.task.callback.error("");
                return;
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value and the bytes hold the full
            // bitmap.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] bitmapBytes = out.toByteArray();
            if(bitmapBytes != null && bitmapBytes.length == 0) {
                this.task.callback.error("");
                return;
            }

            File file = new File(path);
            if(file.exists()) {
                file.delete();
            }

            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(out.toByteArray());
                out.close();
            } finally {
                fos.close();
            }
            this.task.callback.success(file.getAbsolutePath());
        } catch (Exception e) {
            // Any exception, including one from creating or writing the file, reports its message
            // to the callback.
            this.task.callback.error(e.getMessage());
        }

    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        this.task.plugin.downloadTargets.remove(this);
        this.task.callback.error("下载失败");
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
