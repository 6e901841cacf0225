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
    final com.fenvetix.platform.cordovaplugin.FileHandlePlugin$ImageDownloadTask this$1;

    FileHandlePlugin$ImageSaveTarget(com.fenvetix.platform.cordovaplugin.FileHandlePlugin$ImageDownloadTask outer) {
        this.this$1 = outer;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        this.this$1.this$0.downloadTargets.remove(this);
        String path = com.fenvetix.platform.cordovaplugin.FileHandlePlugin.resolvePath(this.this$1.val$savePath);

        try {
            if(!StringUtil.isNotEmpty(path) || bitmap == null) {
                this.this$1.val$callback.error("");
                return;
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] bitmapBytes = out.toByteArray();
            if(bitmapBytes != null && bitmapBytes.length == 0) {
                this.this$1.val$callback.error("");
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
            this.this$1.val$callback.success(file.getAbsolutePath());
        } catch (Exception e) {
            this.this$1.val$callback.error(e.getMessage());
        }

    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        this.this$1.this$0.downloadTargets.remove(this);
        this.this$1.val$callback.error("下载失败");
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
