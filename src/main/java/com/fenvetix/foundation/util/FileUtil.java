package com.fenvetix.foundation.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类.
 */
public class FileUtil {

    private FileUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies the file sourceDir/sourceName to targetPath, creating the target's directory, and
     * returns the target file; null when the source file does not exist.
     */
    public static File copyFile(String targetPath, String sourceDir, String sourceName) throws IOException {
        File source = new File(sourceDir, sourceName);
        if (!source.isFile()) {
            return null;
        }
        File target = new File(targetPath);
        if (source.getCanonicalPath().equals(target.getCanonicalPath())) {
            return target;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        copy(source, target);
        return target;
    }

    private static void copy(File source, File target) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            copy(in, out);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Copies the rest of in to out and flushes out; neither is closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    /**
     * Deletes a file, or a directory with everything under it.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Moves filePath to targetDir/name (renaming, or copying and deleting across file systems);
     * failures are ignored.
     */
    public static void moveFileSilently(String filePath, String targetDir, String name) {
        try {
            File source = new File(filePath);
            if (!source.isFile()) {
                return;
            }
            File dir = new File(targetDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File target = new File(dir, name);
            if (target.exists()) {
                target.delete();
            }
            if (!source.renameTo(target)) {
                copy(source, target);
                source.delete();
            }
        } catch (Exception ignored) {
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(32, file.length()));
            copy(in, out);
            return out.toByteArray();
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * The file's text, read as UTF-8.
     */
    public static String readString(String path) throws IOException {
        return new String(readBytes(new File(path)), "UTF-8");
    }

    public static String readTextFile(String path) throws IOException {
        return readString(path);
    }
}
