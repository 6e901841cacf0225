package cn.com.dorrario.android.utilities;

import cn.com.dorrario.android.obj.BSRequest;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 摘要、数据包与签名
 */
public class FingerprintTool {

    /** 小写十六进制MD5，null按空串处理 */
    public static String md5(String source) {
        if (source == null) {
            source = "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            BSLog.e("MD5 Error");
            return "";
        }
    }

    /** 采集数据按键排序转为JSON后Base64编码 */
    public static String getPackageStr(Map<String, String> packageMap) {
        JSONObject json = new JSONObject();
        if (packageMap != null) {
            try {
                for (Map.Entry<String, String> entry : new TreeMap<String, String>(packageMap).entrySet()) {
                    json.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            } catch (Exception e) {
                BSLog.e("Package Error");
            }
        }
        try {
            return java.util.Base64.getEncoder().encodeToString(json.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            return "";
        }
    }

    /** 参数按名排序拼接，末尾加 key=密钥，取MD5大写 */
    public static String getSignature(String secretKey, BSRequest request) {
        String source = "nonceStr=" + nullToEmpty(request.getNonceStr())
                + "&packageStr=" + nullToEmpty(request.getPackageStr())
                + "&partnerCode=" + nullToEmpty(request.getPartnerCode())
                + "&platform=" + nullToEmpty(request.getPlatform())
                + "&key=" + nullToEmpty(secretKey);
        return md5(source).toUpperCase();
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
