package com.quanora.kepler.download;

import com.quanora.kepler.internal.Files;
import com.quanora.kepler.internal.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压已下载的资源包到模块目录，然后删除zip
 */
public class UnZips {

    public static boolean unzipAndDelZip(Modules modules) {
        String root = Files.generateAndCreateRootDirectory(modules.getModulesName());
        File zipFile = new File(root, Files.toZipPath(modules.getModulesName()));
        if (!zipFile.isFile()) {
            return false;
        }
        boolean success = unzip(zipFile, new File(root));
        zipFile.delete();
        return success;
    }

    private static boolean unzip(File zipFile, File targetDir) {
        ZipInputStream zip = null;
        byte[] buffer = new byte[8 * 1024];
        try {
            String targetPath = targetDir.getCanonicalPath() + File.separator;
            zip = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // 跳过会写出目标目录的条目
                if (!out.getCanonicalPath().startsWith(targetPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = zip.read(buffer)) != -1) {
                        fos.write(buffer, 0, n);
                    }
                } finally {
                    Utility.closeQuietly(fos);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            Utility.closeQuietly(zip);
        }
    }
}
