package com.quanora.kepler.internal;

import com.quanora.kepler.KeplerSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 插件下载目录：files/kepler/<模块名>/<模块名>.apk|.zip
 */
public final class Files {

    private static final String ROOT_DIR = "kepler";

    public static String rootDirectoryGenerator() {
        return KeplerSdk.getApplicationContext().getFilesDir().getAbsolutePath()
                + File.separator + ROOT_DIR;
    }

    public static String toZipPath(String modulesName) {
        return modulesName + ".zip";
    }

    public static String toApkPath(String modulesName) {
        return modulesName + ".apk";
    }

    public static String generateAndCreateRootDirectory(String modulesName) {
        File dir = new File(rootDirectoryGenerator(), modulesName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 把流写入 root/dst，先写临时文件，完成后改名
     */
    public static void download(InputStream input, String root, String dst) throws IOException {
        File target = new File(root, dst);
        File temp = new File(root, dst + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8 * 1024];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            Utility.closeQuietly(out);
        }
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            throw new IOException("rename failed: " + target.getAbsolutePath());
        }
    }
}
