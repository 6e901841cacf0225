package com.quanora.kepler.internal;

import com.quanora.kepler.KeplerSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 以文件保存的LRU缓存，目录为 cacheDir/<tag>，文件名为key的MD5
 */
public final class FileLruCache {

    private final String tag;
    private final Limits limits;
    private final File directory;

    public FileLruCache(String tag, Limits limits) {
        this.tag = tag;
        this.limits = limits;
        this.directory = new File(KeplerSdk.getApplicationContext().getCacheDir(), tag);
        this.directory.mkdirs();
    }

    public InputStream get(String key) throws IOException {
        File file = new File(directory, hashKey(key));
        FileInputStream input;
        try {
            input = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
        // 读取即视为最近使用
        file.setLastModified(System.currentTimeMillis());
        return input;
    }

    /**
     * 写入临时文件，关闭流时替换缓存文件并按上限清理
     */
    public OutputStream openPutStream(final String key) throws IOException {
        directory.mkdirs();
        final File buffer = new File(directory, "buffer" + System.nanoTime());
        final FileOutputStream file = new FileOutputStream(buffer);
        return new FilterOutputStream(file) {
            private boolean closed = false;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public void close() throws IOException {
                if (closed) {
                    return;
                }
                closed = true;
                super.close();
                File dst = new File(directory, hashKey(key));
                if (dst.exists()) {
                    dst.delete();
                }
                if (!buffer.renameTo(dst)) {
                    buffer.delete();
                }
                trim();
            }
        };
    }

    public void clearCache() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public String getLocation() {
        return directory.getPath();
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long diff = b.lastModified() - a.lastModified();
                return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
            }
        });
        long size = 0;
        int count = 0;
        for (File file : files) {
            size += file.length();
            count++;
            if (size > limits.getByteCount() || count > limits.getFileCount()) {
                file.delete();
            }
        }
    }

    @Override
    public String toString() {
        return "{FileLruCache: tag:" + tag + " file:" + directory.getName() + "}";
    }

    private static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        } catch (java.io.UnsupportedEncodingException e) {
            return String.valueOf(key.hashCode());
        }
    }

    public static final class Limits {
        private int byteCount;
        private int fileCount;

        public Limits() {
            // 默认上限：1MB，1024个文件
            this.fileCount = 1024;
            this.byteCount = 1024 * 1024;
        }

        int getByteCount() {
            return byteCount;
        }

        int getFileCount() {
            return fileCount;
        }

        void setByteCount(int n) {
            this.byteCount = n;
        }

        void setFileCount(int n) {
            this.fileCount = n;
        }
    }
}
