/*
 * Describes one bundle, meaning a zip stored under the base path plus the single file extracted
 * from it, with metadata taken either from constructor arguments or from a JSON mapping. init
 * copies the initial zip from initDirectory into targetDirectory and then calls install, which
 * unzips it, deletes the zip and can move the extracted file into expandDirectory. Every path
 * helper builds on BundlePathManager's base path, so that singleton must be able to resolve before
 * any path is computed. The extension of fileName decides the type, and the type controls whether
 * read returns text and which signature check validity runs. Equality and hashing use only tag and
 * fileName.
 */
package com.fenvetix.platform.bundle;

import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.json.JSONObject;

/**
 * WebApp 数据实体JavaBean
 */
public final class BundleEntity implements Serializable {
    /**
     * Tag of the root entity. BundleUpgrade uses it for mainEntity and as the parentTag of entries
     * read from the root's map.
     */
    public static final String TAG_MAIN = "main";
    /**
     * Key of the child map inside a config or upgrade JSON file, whose entries are keyed by tag.
     * BundleInitProcessor and BundleUpgrade both read it.
     */
    public static final String KEY_CHILD_KEY = "config";
    // Keys
    private static final String KEY_BUNDLE_NAME = "bundleName";
    private static final String KEY_FILE_NAME = "fileName";
    private static final String KEY_MD5 = "MD5";
    private static final String KEY_VERSION = "version";
    private static final String KEY_FORCE_UPDATE = "forceUpdate";
    private static final String KEY_VERIFY_SIGN = "verifySign";
    /**
     * The JSON key differs from the field name: "bundleDirectory" fills initDirectory.
     */
    private static final String KEY_INIT_DIRECTORY = "bundleDirectory";
    private static final String KEY_TARGET_DIRECTORY = "targetDirectory";
    private static final String KEY_EXPAND_DIRECTORY = "expandDirectory";
    private static final String KEY_CHECK_URL = "checkURL";

    // Types
    public static final int TYPE_CONFIG = 0;
    /**
     * Chosen by type() from the extension of fileName: ".config" gives 0, ".upgrade" gives 1,
     * ".zip" gives 2 and anything else gives -1.
     */
    public static final int TYPE_UPGRADE = 1;
    public static final int TYPE_WEBAPP = 2;
    public static final int TYPE_UNKOWN = -1;

    /**
     * Entities travel as Serializable Intent extras in BundleResultService, so this value must
     * stay stable for those to deserialize.
     */
    public static final long serialVersionUID = 9527;

    /**
     * Key of this entry in its parent's child map. Together with fileName it defines equality.
     */
    public String tag;
    /**
     * Set by BundleUpgrade to the tag of the file the entry was read from. If it is unset,
     * toString prints "null".
     */
    public String parentTag;
    public String fileName;
    /**
     * Expected digest. needUpgrade compares it with localMD5().
     */
    public String MD5;
    public String version;
    public boolean forceUpdate;
    /**
     * @deprecated
     */
    @Deprecated
    public String checkURL;
    public String bundleName;
    /**
     * Both constructors default this to true. When it is false, checkDownloadFile passes without
     * unpacking anything.
     */
    public boolean verifySign;

    /**
     * Relative location of the initial zip, used only by initPath.
     */
    public String initDirectory;
    /**
     * Directory under the base path that holds both the zip and the extracted file.
     */
    public String targetDirectory;
    /**
     * Optional. When set, install moves the extracted file to this directory under the base path,
     * and validity checks the manifests there for webapps.
     */
    public String expandDirectory;

    /**
     * Starts as NormalFile and is not changed anywhere in this class.
     */
    public FileStatus status = FileStatus.NormalFile;
    public boolean isNewDownload;

    /**
     * @param tag             key
     * @param bundleName      zip包名
     * @param fileName        压缩包内的文件名
     * @param initDirectory   初始包所在目录
     * @param targetDirectory 保存目录
     */
    public BundleEntity(String tag,
            String bundleName,
            String fileName,
            String initDirectory,
            String targetDirectory) {
        this.tag = tag;
        this.bundleName = bundleName;
        this.fileName = fileName;
        this.initDirectory = initDirectory;
        this.targetDirectory = targetDirectory;
        // This constructor leaves version, MD5 and expandDirectory null and forceUpdate false.
        verifySign = true;
    }

    /**
     * entityJson is dereferenced directly, so it must not be null. Missing string keys become
     * empty strings through optString.
     */
    public BundleEntity(String tag, JSONObject entityJson) {
        this.tag = tag;
        version = entityJson.optString(KEY_VERSION);
        checkURL = entityJson.optString(KEY_CHECK_URL);
        bundleName = entityJson.optString(KEY_BUNDLE_NAME);
        fileName = entityJson.optString(KEY_FILE_NAME);
        MD5 = entityJson.optString(KEY_MD5);
        forceUpdate = entityJson.optBoolean(KEY_FORCE_UPDATE, false);
        verifySign = entityJson.optBoolean(KEY_VERIFY_SIGN, true);
        initDirectory = entityJson.optString(KEY_INIT_DIRECTORY);
        targetDirectory = entityJson.optString(KEY_TARGET_DIRECTORY);
        expandDirectory = entityJson.optString(KEY_EXPAND_DIRECTORY);
    }

    /**
     * 初始化
     * 复制初始bundle文件至保存目录并安装
     *
     * @return 是否成功
     */
    public final synchronized boolean init() {
        // The && short-circuits, so install runs only after the copy has succeeded.
        return Utils.copyAssetFile(initPath(), bundlePath()) && install();
    }

    /**
     * 解压 > 删除 > 移动 bundle文件
     *
     * @return 是否成功
     */
    public final synchronized boolean install() {
        boolean isOk = false;
        try {
            // A missing zip returns false before anything is logged.
            if (!bundleFile().exists()) {
                return false;
            }

            boolean isUnzipped = Utils.unzip(bundleFile(), "");

            // The zip is deleted only after a successful extraction, so a failed extraction leaves
            // it on disk.
            if (isUnzipped) {
                Utils.deleteFile(bundleFile());
            }

            // With no expandDirectory, the result is just the unzip result.
            boolean isMoveFinished = isUnzipped;
            if (isUnzipped && !Utils.isEmpty(expandDirectory)) {
                isMoveFinished = Utils.moveFile(filePath(),
                        BundlePathManager.getInstance()
                                .getBasePath()
                                .concat(File.separator)
                                .concat(expandDirectory));
            }


            isOk = isMoveFinished;
            InnerLog.logError("install - " + bundleName + " - success.");
        } catch (Exception e) {
            // Any exception from unzip, delete or move ends in false.
            InnerLog.logError(e.getMessage(), e);
        }

        return isOk;
    }

    public final String initPath() {
        // For the main entity this gives "assets/config/main.upgrade.zip" when the separator is
        // "/".
        return initDirectory.concat(File.separator).concat(bundleName);
    }

    public final synchronized boolean deleteBundleFile() {
        // Returns true when there is already no zip.
        return !bundleFile().exists() || Utils.deleteFile(bundleFile());
    }

    public final File bundleFile() {
        return new File(bundlePath());
    }

    public final File file() {
        return new File(filePath());
    }

    public final boolean exists() {
        return file().exists();
    }

    public final String bundlePath() {
        // For the main entity this gives base + "/config/main.upgrade.zip".
        return BundlePathManager.getInstance()
                .getBasePath()
                .concat(File.separator)
                .concat(targetDirectory)
                .concat(File.separator)
                .concat(bundleName);
    }

    public final String filePath() {
        // Same directory as bundlePath, with fileName in place of bundleName, so for the main
        // entity it gives base + "/config/main.upgrade".
        return BundlePathManager.getInstance()
                .getBasePath()
                .concat(File.separator)
                .concat(targetDirectory)
                .concat(File.separator)
                .concat(fileName);
    }

    public final synchronized String read() {
        // Only config and upgrade files are read as text. Other types, and IO failures, return
        // null.
        int type = type();
        if (type == TYPE_CONFIG || type == TYPE_UPGRADE) {
            try {
                return Utils.readFileToString(file());
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public final JSONObject readJSONObject() {
        String content = read();
        try {
            // A null result from read() and invalid JSON both land in the catch and return null.
            return new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
    }

    public final boolean validity() {
        // Webapps are checked through the digest manifests under the expand directory, while every
        // other type is checked by the signature of its single extracted file.
        if (type() == BundleEntity.TYPE_WEBAPP) {
            return CheckSign.verifyDigestManifests(BundlePathManager.getInstance()
                    .getBasePath()
                    .concat(File.separator)
                    .concat(expandDirectory));
        } else {
            return CheckSign.verifyBundleSign(file());
        }
    }

    public final void download(DownloadRequest$Callback callback) {
        DownloadRequest.create(this).download(callback);
    }

    /**
     * 解压下载的Bundle包，校验签名
     *
     * @return 校验是否通过
     */
    public final synchronized boolean checkDownloadFile() {
        if (!verifySign) {
            return true;
        }

        boolean isOk = false;
        // Unpacks into a directory named after the current time in milliseconds, so the file
        // already installed in targetDirectory is left untouched during the check.
        String unzipPath = BundlePathManager.getInstance()
                .getBasePath()
                .concat(File.separator)
                .concat(targetDirectory)
                .concat(File.separator)
                .concat(System.currentTimeMillis() + "");

        try {
            if (!bundleFile().exists()) {
                return false;
            }

            Utils.unzip(bundleFile(), unzipPath);

            InnerLog.logError("check sign download file [" + fileName + "]");
            // Only the file named fileName inside the temporary extraction is verified.
            isOk = CheckSign.verifyBundleSign(new File(unzipPath
                    .concat(File.separator)
                    .concat(fileName)));

        } catch (Exception e) {
            InnerLog.logError(e.getMessage(), e);
        } finally {
            // Runs on every exit, including the early return for a missing zip, so the temporary
            // directory never stays behind.
            Utils.deleteDirectory(unzipPath);
        }

        return isOk;
    }

    /**
     * 是否需要升级
     *
     * @return 是否需要升级
     */
    public final boolean needUpgrade() {
        // Without a local file there is nothing to compare, so the answer is no upgrade.
        if (!file().exists()) {
            return false;
        }

        String localMD5 = localMD5();
        // An upgrade is needed when the local digest is empty or differs from MD5. A null MD5 also
        // counts as different.
        return Utils.isEmpty(localMD5) || !localMD5.equals(MD5);
    }

    public final String localMD5() {
        LogUtil.logMessage("BunleEntity file path "
                + file().getAbsolutePath());
        if (!file().exists()) {
            // An absent file yields "", which callers treat as unknown.
            return "";
        }
        return Digest.computeFileDigest(file());
    }

    public final int type() {
        // The substring starts at the last dot. With no dot, lastIndexOf returns -1, which is
        // clamped to 0, so the whole name is compared and falls to the default. For example,
        // "main.upgrade" gives ".upgrade", which is TYPE_UPGRADE. fileName must not be null.
        switch (fileName.substring(Math.max(0, fileName.lastIndexOf(".")), fileName.length())) {
            case ".config":
                return TYPE_CONFIG;
            case ".upgrade":
                return TYPE_UPGRADE;
            case ".zip":
                return TYPE_WEBAPP;
            default:
                return TYPE_UNKOWN;
        }
    }

    @Override
    public final String toString() {
        // For the main entity before parentTag is set, this prints "main.upgrade@main@null".
        return fileName.concat("@").concat(tag).concat("@").concat(String.valueOf(parentTag));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof BundleEntity) {
            BundleEntity another = (BundleEntity) o;
            return StringUtil.contentEquals(tag, another.tag) &&
                    StringUtil.contentEquals(fileName, another.fileName);
        } else {
            // The argument is not a BundleEntity here, so Object identity cannot match.
            return super.equals(o);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, and a null field contributes 0.
        int result = tag == null ? 0 : tag.hashCode();
        return 31 * result + (fileName == null ? 0 : fileName.hashCode());
    }

    // Bundle 状态
    public enum FileStatus {
        NormalFile, // 已校验, 正常文件
        DownloadFile, // 未比对, 待下载列表中的文件
        OldFile, // 旧文件
        NewFile, // 未比对, 待解压移动的新文件
        InvalidateAndNotExistFile, // 不合法, 不存在.
        InvalidateButExistFile, // 不合法, 但存在.
    }
}
