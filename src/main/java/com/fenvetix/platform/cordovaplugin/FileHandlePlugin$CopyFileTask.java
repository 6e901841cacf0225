/*
 * Copies a file on a background thread and returns the copy's bytes to JavaScript as a base64 data
 * URL. run checks both paths, derives a directory and a file name from the source path, passes
 * them with the target path to FileUtil.copyFile, and reads back the file it returns. Every
 * outcome, including any exception, is reported by posting one of five reply runnables onto the
 * activity's UI thread; each reply is built with this task so it can reach the callback.
 */
package com.fenvetix.platform.cordovaplugin;

import android.util.Base64;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.util.FileUtil;
import com.fenvetix.foundation.util.StringUtil;

import java.io.File;

import org.json.JSONObject;

class FileHandlePlugin$CopyFileTask implements Runnable {

    final CallbackContext callback;
    final String sourcePath;
    final String targetPath;
    final FileHandlePlugin plugin;

    FileHandlePlugin$CopyFileTask(final FileHandlePlugin plugin, final String sourcePath, final String targetPath, final CallbackContext callback) {
        this.plugin = plugin;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (StringUtil.isEmpty(this.sourcePath) || StringUtil.isEmpty(this.targetPath)) {
                this.plugin.cordova.getActivity().runOnUiThread(new FileHandlePlugin$CopyFileEmptyPathReply(this));
                return;
            }
            // A target with no separator is rejected here, which also keeps the target's
            // lastIndexOf below from returning -1 and making substring throw.
            if (!this.targetPath.contains(File.separator)) {
                this.plugin.cordova.getActivity().runOnUiThread(new FileHandlePlugin$CopyFileInvalidTargetReply(this));
                return;
            }
            String dir;
            String name;
            // A bare source "c.jpg" with target "/x/y.jpg" gives dir "/x" and name "c.jpg"; a
            // source "a/b/c.jpg" gives dir "a/b" and name "c.jpg" whatever the target is.
            if (this.sourcePath.lastIndexOf(File.separator) == -1) {
                dir = this.targetPath.substring(0, this.targetPath.lastIndexOf(File.separator));
                name = this.sourcePath;
            }
            else {
                dir = this.sourcePath.substring(0, this.sourcePath.lastIndexOf(File.separator));
                name = this.sourcePath.substring(this.sourcePath.lastIndexOf(File.separator) + 1);
            }
            final File copied = FileUtil.copyFile(this.targetPath, dir, name);
            // A null result from copyFile gets its own reply, separate from the one for an
            // exception.
            if (copied != null) {
                final byte[] data = FileUtil.readBytes(copied);
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64", "data:image/jpeg;base64," + Base64.encodeToString(data, Base64.DEFAULT));
                this.plugin.cordova.getActivity().runOnUiThread(new FileHandlePlugin$CopyFileResultReply(this, jsonObject));
                return;
            }
            this.plugin.cordova.getActivity().runOnUiThread(new FileHandlePlugin$CopyFileNotCopiedReply(this));
        }
        catch (Exception ex) {
            this.plugin.cordova.getActivity().runOnUiThread(new FileHandlePlugin$CopyFileErrorReply(this));
        }
    }

}
