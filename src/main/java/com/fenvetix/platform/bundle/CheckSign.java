/*
 * Checks bundle integrity by comparing MD5 digests against RSA-decrypted signatures, using the
 * public key from BundleUpgrade's parameter. With no parameter or an empty key, both public checks
 * pass. verifyBundleSign checks one file against its sibling ".sign" file. verifyDigestManifests
 * checks each "-digest" manifest in a directory and then every file that manifest lists.
 */
package com.fenvetix.platform.bundle;

import android.text.TextUtils;

import com.fenvetix.foundation.encryption.RSAEncrypt;
import com.fenvetix.foundation.util.StringUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名校验
 */
public class CheckSign {

    /**
     * 校验bundle的完整性
     *
     * @param file file of bundle
     * @return true is correct else false
     */
    public static boolean verifyBundleSign(File file) {
        // No parameter or no public key means verification is switched off, so true is returned.
        if (BundleUpgrade.getInstance().getParameter() == null ||
                StringUtil.isEmpty(BundleUpgrade.getInstance().getParameter().publicKey)) {
            return true;
        }

        // For example, /data/b/app.zip is checked against /data/b/app.zip.sign; a file with no
        // parent uses the bare name.
        String parent = file.getParent();
        String prefix = (parent == null) ? "" : parent + File.separator;
        String sign = file.getName() + ".sign";
        return verifyFileDigest(file, new File(prefix + sign));
    }

    /**
     * The signature text is decoded, decrypted with the public key, and re-encoded through Utils,
     * then compared with the file's MD5. Any exception, or an invalid file, leaves the result
     * false.
     */
    private static boolean verifyFileDigest(File file, File digest) {
        boolean isVerified = false;
        try {
            Utils.checkFile(digest);
            String de = Utils.readFile(digest);
            RSAEncrypt re = new RSAEncrypt(BundleUpgrade.getInstance().getParameter().publicKey);
            String sign = Utils.encode(re.decryptBytes(Utils.decode(de)));
            if (Utils.isValidFile(file)) {
                String fileDigest = Digest.computeFileDigest(file);
                isVerified = TextUtils.equals(fileDigest, sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isVerified;
    }

    public static boolean verifyDigestManifests(String path) {
        if (BundleUpgrade.getInstance().getParameter() == null
                || StringUtil.isEmpty(BundleUpgrade.getInstance().getParameter().publicKey)) {
            return true;
        }
        // A name containing "digest" anywhere is treated as a digest file, and its manifest is the
        // same name with "-digest" removed, so "app-digest" pairs with "app". The first failure
        // returns false. An unlistable directory returns true.
        String prefix = path + File.separator;
        File signFile = new File(prefix);
        String[] files = signFile.list();
        if (files != null) {
            InnerLog.logError("CheckSign: path==" + path);
            for (int i = 0; i < files.length; i++) {
                if (files[i].contains("digest")) {
                    InnerLog.logError("CheckSign: =====" + files[i] + "=======");
                    if (!verifyManifest(prefix, files[i].replace("-digest", ""), files[i])) {
                        InnerLog.logError("CheckSign: ---false------");
                        return false;
                    }

                }
            }
        }
        return true;
    }

    private static boolean verifyManifest(String prefix, String manifestName, String digestName) {
        boolean isVerified = false;
        try {
            String jsonDigest = Utils.readFileByPath(prefix + digestName);
            JSONObject json = new JSONObject(jsonDigest);
            // Newlines, tabs and carriage returns are stripped so that wrapped JSON text decrypts
            // as one string.
            String digest = json.getString("digest").replace("\n", "").replace("\t", "").replace("\r", "");
            RSAEncrypt re = new RSAEncrypt(BundleUpgrade.getInstance().getParameter().publicKey);
            String sign = re.decrypt(digest);
            File file = new File(prefix + manifestName);
            if (Utils.isValidFile(file)) {
                String fileDigest = Digest.computeFileDigest(file);
                // The manifest's own MD5 must match before its file list is checked.
                if (TextUtils.equals(fileDigest, sign)) {
                    isVerified = verifyFileList(file);
                } else {
                    InnerLog.logError("manifest file md5 is not equal,file name : " + file.getName());
                }
            }
        } catch (Exception e) {
            InnerLog.logError(e.getMessage(), e);
        }
        return isVerified;
    }

    /**
     * Each listed "path" is resolved under the www path. The first mismatch returns false,
     * including a missing file, whose digest comes back null. An empty "files" array passes. JSON
     * errors propagate to verifyManifest, which turns them into false.
     */
    private static boolean verifyFileList(File file) throws IOException, JSONException {
        String jsonFile = Utils.readFile(file);
        JSONObject json = new JSONObject(jsonFile);
        JSONArray jsonArray = json.getJSONArray("files");
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject fileJson = jsonArray.getJSONObject(i);
            String filePath = fileJson.getString("path");
            String digest = fileJson.getString("digest").replace("\n", "").replace("\t", "").replace("\r", "");
            File targetFile = new File(BundlePathManager.getInstance().getWwwPath() + File.separator + filePath);
            if (!digest.equals(Digest.computeFileDigest(targetFile))) {
                InnerLog.logError(String.format("check sign file %s failed,file md5 is %s,digest is: %s", targetFile.getName(),
                        Digest.computeFileDigest(targetFile), digest));
                return false;
            }
        }
        return true;
    }
}
