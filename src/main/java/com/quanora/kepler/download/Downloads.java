/*
 * Reads text from zip archives, unpacks selected zip entries, manages files and directories, and
 * downloads module packages over HTTP. The download overloads turn a module name into a
 * destination path through Files, stream the HTTP body there, and then run an optional success
 * callback. The zip helpers read the archive one entry at a time with a single fixed buffer. Every
 * stream they open is released in finally blocks through close. Failures are printed or turned
 * into a false or null result rather than thrown to the caller.
 */
package com.quanora.kepler.download;

import android.text.TextUtils;

import com.quanora.kepler.exception.KeplerException;
import com.quanora.kepler.internal.Files;
import com.quanora.kepler.internal.ServerProtocol;
import com.quanora.kepler.internal.Utility;
import com.quanora.kepler.log.Logger;
import com.quanora.kepler.log.LoggingBehavior;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Downloads {

    /**
     * Size of the copy buffer and the largest chunk each zip read asks for.
     */
    private static final int BUF_SIZE = 8 * 1024;

    /**
     * Called with no arguments only after a download finishes without an exception.
     */
    public interface DownloadSuccessCallback {
        void success();
    }

    /**
     * Returns the text of the entry named name inside archive fileName, decoded with the platform
     * default charset. Returns null when the archive does not exist, no entry matches, or an
     * exception occurs.
     */
    public static String readZipFileString(String fileName, String name) {
        ZipInputStream zip = null;
        ByteArrayOutputStream result = null;
        FileInputStream fin = null;
        String context = null;
        byte[] bytes = new byte[BUF_SIZE];
        try {

            File codePath = new File(fileName);
            if (!codePath.exists()) {
                return null;
            }
            fin = new FileInputStream(codePath);
            zip = new ZipInputStream(fin);
            ZipEntry ze;
            // The scan goes on past a matching entry that holds no bytes, so a later entry with
            // the same name can still supply the text.
            while ((ze = zip.getNextEntry()) != null) {
                if (ze.getName().equals(name)) {
                    result = new ByteArrayOutputStream();
                    int count = -1;
                    int sum = 0;
                    // Reads the current entry to its end, 8 KB at most per pass; sum counts the
                    // bytes so empty entries can be told apart.
                    while ((count = zip.read(bytes, 0, BUF_SIZE)) != -1) {
                        result.write(bytes, 0, count);
                        sum += count;
                    }
                    if (sum > 0) {
                        context = result.toString();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                close(fin);
                close(zip);
                close(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return context;
    }

    /**
     * Copies every entry whose name starts with logoPath into novaPath. Returns true only if the
     * whole archive was walked without an exception.
     */
    public static boolean unzipFile(String codePath, String novaPath, String logoPath) {
        FileInputStream fin = null;
        ZipInputStream zip = null;
        FileOutputStream fos = null;

        boolean isSuccess = false;
        byte[] bytes = new byte[BUF_SIZE];
        try {
            File file = new File(codePath);
            fin = new FileInputStream(file);
            zip = new ZipInputStream(fin);
            ZipEntry ze;
            while ((ze = zip.getNextEntry()) != null) {
                String entryName = ze.getName();
                if (entryName.startsWith(logoPath)) {

                    // Plain string concatenation, so novaPath must end with a separator: "out/"
                    // plus "logo/a.png" gives "out/logo/a.png".
                    final String outPath = novaPath + entryName;
                    File outFile = new File(novaPath);
                    // When novaPath is not an existing directory, it is opened as the output file,
                    // and each matching entry overwrites the one before.
                    if (outFile.isDirectory()) {
                        // skip entries whose path would leave the target directory
                        if (!new File(outPath).getCanonicalPath()
                                .startsWith(outFile.getCanonicalPath() + File.separator)) {
                            continue;
                        }
                        // Creates the parent directories of the entry, or the directory itself
                        // when the entry name ends with "/".
                        createDirWithFile(outPath);
                        if (ze.isDirectory()) {
                            continue;
                        }
                        outFile = new File(outPath);
                    }
                    fos = new FileOutputStream(outFile);
                    int count = -1;
                    while ((count = zip.read(bytes, 0, BUF_SIZE)) != -1) {
                        fos.write(bytes, 0, count);
                    }
                    // Closed per entry so that the next matching entry can open a new output
                    // stream.
                    close(fos);
                }
            }
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(fin);
            close(zip);
            close(fos);
        }
        return isSuccess;
    }

    /**
     * Returns true only when the directory did not exist and mkdirs created it, so an existing
     * directory gives false.
     */
    public static boolean createDir(String dir) {
        File file = new File(dir);
        boolean isSuccess = false;
        if (!file.exists()) {
            isSuccess = file.mkdirs();
        }
        return isSuccess;
    }

    /**
     * Deletes children first, depth first, because a directory can only be removed once it is
     * empty. A path that is not a directory is left alone.
     */
    public static void deleteDirectory(File directory) {
        if (!directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();

        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectory(file);
            } else {
                deleteFile(file);
            }
        }
        deleteFile(directory);
    }

    /**
     * Renames the target to its absolute path with the current millisecond time appended, then
     * deletes it under that name. If the rename fails, the delete targets a path that does not
     * exist and returns false.
     */
    public static boolean deleteFile(File directory) {
        File file = new File(directory.getAbsolutePath() + System.currentTimeMillis());
        directory.renameTo(file);
        return file.delete();
    }

    /**
     * Moves oldPath to newPath, replacing any regular file already at newPath. The result comes
     * from File.renameTo, so it is false on either empty path or a missing source.
     */
    public static boolean rename(String oldPath, String newPath) {

        if (TextUtils.isEmpty(oldPath)) {
            return false;
        }

        if (TextUtils.isEmpty(newPath)) {
            return false;
        }


        // Clears the destination before the rename. delete only removes regular files, so a
        // directory at newPath stays.
        delete(newPath);

        final File oldFile = new File(oldPath);
        final File newFile = new File(newPath);

        if (!oldFile.exists()) {
            return false;
        }


        File parentFile = newFile.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        return oldFile.renameTo(newFile);
    }

    /**
     * Makes sure the directory for dirName exists and returns it. "a/b/" creates "a/b", while
     * "a/b/c.zip" creates its parent "a/b".
     */
    public static File createDirWithFile(String dirName) {
        File file = new File(dirName);
        if (!dirName.endsWith("/")) {
            file = file.getParentFile();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Only deletes regular files; empty paths, directories and missing paths give false.
     */
    public static boolean delete(String path) {

        if (TextUtils.isEmpty(path)) {
            return false;
        }


        File file = new File(path);


        if (!file.isFile()) {
            return false;
        }


        if (!file.exists()) {
            return false;
        }

        return file.delete();
    }

    /**
     * True only for a path that exists and is not a directory.
     */
    public static boolean exists(String path) {
        boolean isExists = false;
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        final File file = new File(path);

        if (file.isDirectory()) {
            return false;
        }
        if (file.exists()) {
            isExists = true;
        }
        return isExists;
    }

    /**
     * Ignores null and prints any close failure, so it can run on streams that were never opened.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void downloadZip(Modules modules, DownloadSuccessCallback downloadSuccessCallback) {
        String dstPath = Files.toZipPath(modules.getModulesName());
        download(modules, dstPath, downloadSuccessCallback);
    }

    public static void downloadZip(Modules modules) {
        downloadZip(modules, null);
    }

    public static void downloadApk(Modules modules, DownloadSuccessCallback downloadSuccessCallback) {
        String dstPath = Files.toApkPath(modules.getModulesName());
        download(modules, dstPath, downloadSuccessCallback);
    }

    public static void downloadApk(Modules modules) {
        downloadApk(modules, null);
    }

    /**
     * Fetches the module's update URL into dstPath under the module's root directory. Non-200
     * replies and IOExceptions are kept in exception and are not thrown, so the only visible
     * outcome is whether the callback runs.
     */
    public static void download(Modules modules, String dstPath, DownloadSuccessCallback downloadSuccessCallback) {

        Exception exception = null;
        InputStream input = null;
        HttpURLConnection connection = null;


        try {
            connection = ServerProtocol.safeHttpURLConnection(new URL(modules.getUpdateUrl()));
            // With redirects turned off, a 3xx reply goes to the error branch instead of being
            // followed.
            connection.setInstanceFollowRedirects(false);
            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                input = connection.getInputStream();
                final String rootDirectory = Files.generateAndCreateRootDirectory(modules.getModulesName());
                Files.download(input, rootDirectory, dstPath);
            } else {
                // Reads the server's error body in 128-char chunks to use as the exception
                // message, or uses a fixed message when there is none.
                input = connection.getErrorStream();
                final StringBuilder errorBuilder = new StringBuilder();
                if (input != null) {
                    InputStreamReader bufferedReader = new InputStreamReader(input);
                    char[] buf = new char[128];
                    for (int read; (read = bufferedReader.read(buf, 0, buf.length)) > 0; ) {
                        errorBuilder.append(buf, 0, read);
                    }
                    Utility.closeQuietly(bufferedReader);
                } else {
                    errorBuilder.append("download file fail");
                }
                exception = new KeplerException(errorBuilder.toString());
                Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "download", errorBuilder
                        .toString());
            }


        } catch (IOException e) {
            exception = e;
        } finally {
            Utility.closeQuietly(input);
            Utility.disconnectQuietly(connection);
        }
        // The callback runs on the calling thread, after the stream and the connection have been
        // closed.
        if (exception == null && downloadSuccessCallback != null) {
            downloadSuccessCallback.success();
        }
    }
}
