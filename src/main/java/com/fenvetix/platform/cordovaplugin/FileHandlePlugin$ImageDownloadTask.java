package com.fenvetix.platform.cordovaplugin;

import android.app.Activity;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.squareup.picasso.Picasso;

class FileHandlePlugin$ImageDownloadTask implements Runnable {
    final FileHandlePlugin this$0;
    final Activity val$activity;
    final CallbackContext val$callback;
    final String val$savePath;
    final String val$url;

    FileHandlePlugin$ImageDownloadTask(FileHandlePlugin plugin, Activity activity, String url, String savePath, CallbackContext callback) {
        this.this$0 = plugin;
        this.val$activity = activity;
        this.val$url = url;
        this.val$savePath = savePath;
        this.val$callback = callback;
    }

    @Override
    public void run() {
        // Picasso keeps targets weakly; the plugin holds it until the download ends.
        FileHandlePlugin$ImageSaveTarget target = new FileHandlePlugin$ImageSaveTarget(this);
        this.this$0.downloadTargets.add(target);
        Picasso.with(this.val$activity).load(this.val$url).into(target);
    }
}
