package com.fenvetix.platform.bundle;

import android.util.Base64;

import com.fenvetix.foundation.util.FileUtil;
import com.fenvetix.platform.common.ApplicationEx;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the bundle installer.
 */
class Utils {

    private static final String ASSETS_PREFIX = "assets/";

    static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    static String formatMessage(String message, String className) {
        return String.format("[%s] %s", className, message);
    }

    /**
     * Copies a file packaged in the APK to destPath (parents created). The source path is relative
     * to the APK root ("assets/config/x.zip") or to the assets folder ("config/x.zip").
     */
    static boolean copyAssetFile(String assetPath, String destPath) {
        String path = assetPath.startsWith(ASSETS_PREFIX) ? assetPath.substring(ASSETS_PREFIX.length()) : assetPath;
        InputStream in = null;
        OutputStream out = null;
        try {
            File dest = new File(destPath);
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            in = ApplicationEx.getInstance().getAssets().open(path);
            out = new FileOutputStream(dest);
            FileUtil.copy(in, out);
            return true;
        } catch (Exception e) {
            InnerLog.logError(formatMessage("copy asset " + assetPath + " failed: " + e.getMessage(), Utils.class.getName()), e);
            return false;
        } finally {
            FileUtil.closeQuietly(in);
            FileUtil.closeQuietly(out);
        }
    }

    /**
     * Extracts zipFile into destDirectory; an empty destDirectory means the zip's own folder.
     * Entries that would leave the destination are refused.
     */
    static boolean unzip(File zipFile, String destDirectory) {
        File destDir = isEmpty(destDirectory) ? zipFile.getParentFile() : new File(destDirectory);
        ZipInputStream zin = null;
        try {
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            String destCanonical = destDir.getCanonicalPath() + File.separator;
            zin = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    OutputStream out = new FileOutputStream(target);
                    try {
                        FileUtil.copy(zin, out);
                    } finally {
                        FileUtil.closeQuietly(out);
                    }
                }
                zin.closeEntry();
            }
            return true;
        } catch (Exception e) {
            InnerLog.logError(formatMessage("unzip " + zipFile + " failed: " + e.getMessage(), Utils.class.getName()), e);
            return false;
        } finally {
            FileUtil.closeQuietly(zin);
        }
    }

    /**
     * Puts srcPath into the directory destDirectory: a ".zip" file is expanded there and removed,
     * any other file or folder is moved in under its own name (replacing an older copy).
     */
    static boolean moveFile(String srcPath, String destDirectory) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        File destDir = new File(destDirectory);
        if (!destDir.exists() && !destDir.mkdirs()) {
            return false;
        }
        if (src.isFile() && src.getName().endsWith(".zip")) {
            return unzip(src, destDirectory) && deleteFile(src);
        }
        File target = new File(destDir, src.getName());
        if (target.exists()) {
            FileUtil.deleteRecursively(target);
        }
        return src.renameTo(target);
    }

    static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    static boolean deleteFilePath(String path) {
        return !isEmpty(path) && deleteFile(new File(path));
    }

    static boolean deleteDirectory(String path) {
        if (isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        FileUtil.deleteRecursively(file);
        return !file.exists();
    }

    static String readFileToString(File file) throws IOException {
        return FileUtil.readString(file.getPath());
    }

    static String readFile(File file) throws IOException {
        return readFileToString(file);
    }

    static String readFileByPath(String path) throws IOException {
        return readFileToString(new File(path));
    }

    static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileUtil.copy(in, out);
        return new String(out.toByteArray(), "UTF-8");
    }

    /**
     * Throws when the file is missing or empty.
     */
    static void checkFile(File file) throws IOException {
        if (!isValidFile(file)) {
            throw new FileNotFoundException(String.valueOf(file));
        }
    }

    static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * Signature text: the decrypted bytes read as UTF-8 (the signed MD5 hex).
     */
    static String encode(byte[] data) {
        try {
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Contents of a .sign file: Base64 of the RSA-encrypted MD5 hex.
     */
    static byte[] decode(String text) {
        return Base64.decode(text.trim(), Base64.DEFAULT);
    }

}
