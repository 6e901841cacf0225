/*
 * Reads a text file named by the first JavaScript argument and posts its contents to the UI thread
 * in a result reply. It does this only when FileHandlePlugin.isInsideFolder accepts the path
 * against the PackageFileManager base path.
 */
package com.fenvetix.platform.cordovaplugin;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.util.FileUtil;
import com.fenvetix.platform.common.PackageFileManager;

import java.io.IOException;

import org.json.JSONArray;

class FileHandlePlugin$ReadFileTask implements Runnable {

    final JSONArray args;
    final CallbackContext callback;
    final FileHandlePlugin plugin;

    FileHandlePlugin$ReadFileTask(final FileHandlePlugin plugin, final JSONArray args, final CallbackContext callback) {
        this.plugin = plugin;
        this.args = args;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            final String path = this.args.optString(0);
            // A path rejected by the folder check fails with an empty message before any read
            // happens.
            if (!FileHandlePlugin.isInsideFolder(PackageFileManager.getInstance().getBasePath(), path)) {
                this.callback.error("");
                return;
            }
            final String content = FileUtil.readString(path);
            this.plugin.cordova.getActivity().runOnUiThread(new FileHandlePlugin$ReadFileResultReply(this, content));
        } catch (IOException ex) {
            ex.printStackTrace();
            this.callback.error(ex.getMessage());
        }
    }
}
