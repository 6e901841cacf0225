package com.fenvetix.platform.cordovaplugin;

import android.util.Base64;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.util.FileUtil;
import com.fenvetix.foundation.util.StringUtil;

import java.io.File;

import org.json.JSONObject;

class FileHandlePlugin$CopyFileTask implements Runnable {

    final CallbackContext val$callback;
    final String val$sourcePath;
    final String val$targetPath;
    final FileHandlePlugin this$0;

    FileHandlePlugin$CopyFileTask(final FileHandlePlugin this$0, final String val$sourcePath, final String val$targetPath, final CallbackContext val$callback) {
        this.this$0 = this$0;
        this.val$sourcePath = val$sourcePath;
        this.val$targetPath = val$targetPath;
        this.val$callback = val$callback;
    }

    @Override
    public void run() {
        try {
            if (StringUtil.isEmpty(this.val$sourcePath) || StringUtil.isEmpty(this.val$targetPath)) {
                this.this$0.cordova.getActivity().runOnUiThread(new FileHandlePlugin$CopyFileEmptyPathReply(this));
                return;
            }
            if (!this.val$targetPath.contains(File.separator)) {
                this.this$0.cordova.getActivity().runOnUiThread(new FileHandlePlugin$CopyFileInvalidTargetReply(this));
                return;
            }
            String dir;
            String name;
            if (this.val$sourcePath.lastIndexOf(File.separator) == -1) {
                dir = this.val$targetPath.substring(0, this.val$targetPath.lastIndexOf(File.separator));
                name = this.val$sourcePath;
            }
            else {
                dir = this.val$sourcePath.substring(0, this.val$sourcePath.lastIndexOf(File.separator));
                name = this.val$sourcePath.substring(this.val$sourcePath.lastIndexOf(File.separator) + 1);
            }
            final File copied = FileUtil.copyFile(this.val$targetPath, dir, name);
            if (copied != null) {
                final byte[] data = FileUtil.readBytes(copied);
                final String encodeToString = Base64.encodeToString(data, 0);
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("base64", "data:image/jpeg;base64," + encodeToString);
                this.this$0.cordova.getActivity().runOnUiThread(new FileHandlePlugin$CopyFileResultReply(this, jsonObject));
                return;
            }
            this.this$0.cordova.getActivity().runOnUiThread(new FileHandlePlugin$CopyFileNotCopiedReply(this));
        }
        catch (Exception ex) {
            this.this$0.cordova.getActivity().runOnUiThread(new FileHandlePlugin$CopyFileErrorReply(this));
        }
    }

}
