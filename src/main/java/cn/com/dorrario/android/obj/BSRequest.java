package cn.com.dorrario.android.obj;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交指纹服务器的请求
 */
public class BSRequest {
    private String packageStr;
    private String nonceStr;
    private String partnerCode;
    private String platform;
    private String signature;

    public String getPackageStr() {
        return packageStr;
    }

    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public static JSONObject toJson(BSRequest request) {
        JSONObject json = new JSONObject();
        try {
            json.put("packageStr", request.packageStr == null ? "" : request.packageStr);
            json.put("nonceStr", request.nonceStr == null ? "" : request.nonceStr);
            json.put("partnerCode", request.partnerCode == null ? "" : request.partnerCode);
            json.put("platform", request.platform == null ? "" : request.platform);
            json.put("signature", request.signature == null ? "" : request.signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
