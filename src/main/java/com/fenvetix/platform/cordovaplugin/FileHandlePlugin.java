/*
 * Routes five file actions from the web layer to handlers that work on files below the package
 * base path. Image download is posted to the UI thread as a task, and deletion runs inline on the
 * calling thread. Existence checks, copies and reads each go to a new one-thread executor that is
 * shut down right after submission, so its thread ends once the task finishes. resolvePath and
 * isInsideFolder together turn a relative web path into an absolute one and reject any path that
 * escapes its base folder after canonicalisation.
 */
package com.fenvetix.platform.cordovaplugin;

import android.app.Activity;

import com.fenvetix.foundation.cordova.cordova.CallbackContext;
import com.fenvetix.foundation.cordova.cordova.CordovaPlugin;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.platform.common.PackageFileManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;

public class FileHandlePlugin extends CordovaPlugin {
    /**
     * Copy-on-write list, so one thread can iterate it while another adds or removes entries.
     */
    final List<Object> downloadTargets = new CopyOnWriteArrayList<Object>();

    private final String imageDownloadAction;
    private final String deleteFileAction;
    private final String fileExistAction;
    private final String copyFileAction;
    private final String readFileAction;

    /**
     * Action names the web layer passes as execute's first argument; matching is exact and
     * case-sensitive.
     */
    public FileHandlePlugin() {
        imageDownloadAction = "imageDownload";
        deleteFileAction = "deleteFile";
        fileExistAction = "fileExist";
        copyFileAction = "copyFile";
        readFileAction = "readFile";
    }

    @Override
    public boolean execute(String actionStr, JSONArray args, CallbackContext callback) {

        if (actionStr.equals(imageDownloadAction)) {
            downloadImage(args, callback);
            return true;
        }
        if (actionStr.equals(deleteFileAction)) {
            deleteFile(args, callback);
            return true;
        }
        if (actionStr.equals(fileExistAction)) {
            checkFileExist(args, callback);
            return true;
        }
        if (actionStr.equals(copyFileAction)) {
            copyFile(args, callback);
            return true;
        }
        if (actionStr.equals(readFileAction)) {
            readFile(args, callback);
            return true;
        }
        // An unknown action name is reported as not handled by this plugin.
        return false;
    }

    private void downloadImage(JSONArray args, final CallbackContext callback) {

        // Null args, or an empty url or save path, return without any callback, so the caller is
        // never answered in those cases.
        if (args == null) {
            return;
        }

        final String url = args.optString(0);
        final String savePath = args.optString(1);
        final Activity activity = cordova.getActivity();
        if (StringUtil.isNotEmpty(url) && StringUtil.isNotEmpty(savePath)) {
            activity.runOnUiThread(new FileHandlePlugin$ImageDownloadTask(this, activity, url, savePath, callback));
        }
    }

    private static void deleteFile(JSONArray args, CallbackContext callback) {

        if (args == null) {
            return;
        }

        // Only paths accepted by resolvePath reach the file system; anything else comes back empty
        // and takes the error branch below.
        String path = resolvePath(args.optString(0));

        if (StringUtil.isNotEmpty(path)) {
            try {
                File image = new File(path);

                if (image.exists()) {
                    image.delete();
                }
            } catch (Exception e) {
                e.getMessage();
                LogUtil.logEmpty();
                callback.error(e.getMessage());
                return;
            }

            // Success is reported whether or not the file existed beforehand.
            callback.success();
        } else {
            callback.error("");
        }
    }

    /**
     * Maps a relative path to an absolute one, or returns empty. A path must contain "/" and start
     * with "resources" or "images": "resources/a/b.png" becomes base + "/webapp/resources/a/b.png"
     * and "images/x.jpg" becomes base + "/images/x.jpg", while "images" alone or "other/x" give
     * "". The two prefixes cannot both match, so at most one branch sets the result.
     */
    static String resolvePath(String path) {
        String resultPath = "";

        if (StringUtil.isNotEmpty(path)) {
            if (path.contains("/")) {
                if (path.startsWith("resources")) {
                    String base = PackageFileManager.getInstance().getBasePath() + "/webapp/";
                    resultPath = base + path;
                    if (!isInsideFolder(base, resultPath)) {
                        resultPath = "";
                    }
                }

                if (path.startsWith("images")) {
                    String base = PackageFileManager.getInstance().getBasePath() + "/";
                    resultPath = base + path;
                    if (!isInsideFolder(base, resultPath)) {
                        resultPath = "";
                    }
                }
            }
        }
        return resultPath;
    }

    /**
     * True only when the path's canonical form lies strictly under the folder's canonical form.
     * Canonicalisation resolves ".." and symlinks first, so "images/../../etc/x" fails. The added
     * separator stops "/data/base" from matching "/data/base2/x" and means the folder itself does
     * not count as inside. Any IOException counts as outside.
     */
    static boolean isInsideFolder(String folder, String path) {
        try {
            String folderPath = new File(folder).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void checkFileExist(JSONArray args, CallbackContext callback) {

        if (args == null || args.length() == 0) {
            return;
        }

        // Shutdown lets the one submitted task run to completion and then ends the pool thread, so
        // no thread outlives the work.
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1);
        exec.execute(new FileHandlePlugin$FileExistTask(this, args, callback));
        exec.shutdown();
    }

    /**
     * 复制文件到指定路径
     *
     * @param args ["sourcePath","targetPath"]
     */
    private void copyFile(JSONArray args, final CallbackContext callback) {

        // Requires exactly two entries; any other count returns without calling back.
        if (args == null || args.length() != 2) {
            return;
        }

        // Only the source goes through resolvePath. The target is used as given, and a source that
        // fails resolution reaches the task as an empty string.
        final String targetPath = args.optString(1);
        final String sourcePath = resolvePath(args.optString(0));

        if (!StringUtil.isNotEmpty(targetPath)) {
            return;
        }

        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1);

        exec.execute(new FileHandlePlugin$CopyFileTask(this, sourcePath, targetPath, callback));

        exec.shutdown();
    }

    private void readFile(JSONArray args, final CallbackContext callback) {

        // Empty args return without a callback; otherwise the whole array is handed to the read
        // task.
        if (args == null || args.length() == 0) {
            return;
        }

        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1);
        exec.execute(new FileHandlePlugin$ReadFileTask(this, args, callback));
        exec.shutdown();
    }
}
