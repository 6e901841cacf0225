package com.quanora.kepler.internal;

import android.app.Activity;

import com.quanora.kepler.download.Modules;
import com.quanora.kepler.download.ModulesManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 插件校验：已下载的插件APK的MD5需与配置一致
 */
public final class ModuleValidate {

    /**
     * 公共插件按本地保存的模块配置校验
     */
    public static boolean validateCommonPlugin(Activity activity, String modulesName) {
        Modules modules = ModulesManager.getInstance().load(modulesName);
        if (modules == null) {
            return false;
        }
        return validateModuleMd5(activity, modulesName, modules.getMd5());
    }

    public static boolean validateModuleMd5(Activity activity, String modulesName, String md5) {
        if (Utility.isNullOrEmpty(modulesName) || Utility.isNullOrEmpty(md5)) {
            return false;
        }
        File apk = new File(Files.rootDirectoryGenerator() + File.separator + modulesName,
                Files.toApkPath(modulesName));
        if (!apk.isFile()) {
            return false;
        }
        String fileMd5 = fileMd5(apk);
        return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
    }

    private static String fileMd5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            Utility.closeQuietly(in);
        }
    }
}
