/*
 * Starts an asynchronous Picasso download of a URL tied to an activity; an ImageSaveTarget writes
 * the bitmap to savePath and reports to the callback.
 */
package com.fenvetix.platform.cordovaplugin;

import android.app.Activity;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.squareup.picasso.Picasso;

class FileHandlePlugin$ImageDownloadTask implements Runnable {
    final FileHandlePlugin plugin;
    final Activity activity;
    final CallbackContext callback;
    final String savePath;
    final String url;

    FileHandlePlugin$ImageDownloadTask(FileHandlePlugin plugin, Activity activity, String url, String savePath, CallbackContext callback) {
        this.plugin = plugin;
        this.activity = activity;
        this.url = url;
        this.savePath = savePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Picasso keeps targets weakly; the plugin holds it until the download ends.
        FileHandlePlugin$ImageSaveTarget target = new FileHandlePlugin$ImageSaveTarget(this);
        this.plugin.downloadTargets.add(target);
        // run returns at once, and the result reaches the callback only through the target's
        // Picasso callbacks.
        Picasso.with(this.activity).load(this.url).into(target);
    }
}
