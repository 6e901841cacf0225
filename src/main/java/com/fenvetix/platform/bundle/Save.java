/*
 * File helpers for the bundle working directory. getBundleFile resolves and creates a file under
 * the BundlePathManager base path, and saveObject and loadObject write and read one
 * Java-serialized object in such a file. Failures are logged and reported as null or false.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.foundation.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class Save {

    /**
     * 工作路径下文件对象，若不存在则自动创建（文件及目录）
     *
     * @param relativePathName 工作路径下文件名，相对工作路径
     * @return 存在并无异常时返回 {@link File}，否则返回 null
     */
    public static File getBundleFile(String relativePathName) {
        File file = new File(BundlePathManager.getInstance().getBasePath().concat(File.separator).concat(relativePathName));
        if (file.exists()) {
            return file;
        }

        boolean isDirExists = true;
        File dir = file.getParentFile();
        if (!dir.exists()) {
            isDirExists = dir.mkdirs();
        }

        boolean isFileCreated = false;
        try {
            isFileCreated = file.createNewFile();
        } catch (IOException e) {
            InnerLog.logError(e.getMessage(), e);
        }

        // Returns null when the directory cannot be made or when createNewFile reports false or
        // throws.
        return isDirExists && isFileCreated ? file : null;
    }

    /**
     * 向本地文件插入一个对象
     */
    public static boolean saveObject(File file, Object obj) {
        if (file == null || obj == null) {
            return false;
        }

        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = new FileOutputStream(file.toString());
            oos = new ObjectOutputStream(fos);
            // The file is overwritten with a fresh stream; true means writeObject completed.
            oos.writeObject(obj);
            return true;
        } catch (Exception e) {
            InnerLog.logError(e.getMessage(), e);
        } finally {
            FileUtil.closeQuietly(oos);
            FileUtil.closeQuietly(fos);
        }

        return false;
    }

    /**
     * 从文件读取一个对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T loadObject(File file) {
        if (file == null) {
            return null;
        }
        // A freshly created empty file, as getBundleFile leaves it, returns null here instead of
        // failing in ObjectInputStream.
        if (file.length() == 0) {
            InnerLog.logError(file.getName() + " file length == 0.");
            return null;
        }

        Object entity = null;

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(file.toString());
            ois = new ObjectInputStream(fis);
            entity = ois.readObject();
        } catch (Exception e) {
            InnerLog.logError(e.getMessage(), e);
        } finally {
            FileUtil.closeQuietly(ois);
            FileUtil.closeQuietly(fis);
        }

        // The unchecked cast defers type errors to the caller's assignment; a read failure returns
        // null.
        return (T) entity;
    }
}
