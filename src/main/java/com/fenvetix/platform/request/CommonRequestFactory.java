/*
 * Builds request objects for common server endpoints: each factory method fills a fresh
 * LKLRequestParams with named fields and passes it to LKLRequest.create with an endpoint path. The
 * device fingerprint request differs because it shares three static key fields with prepareKeys.
 * It generates a fresh DES key, RSA-encrypts that key with a public key from native code and
 * Base64-encodes it, then DES-encrypts two JSON payloads with the same key. Its synchronized
 * modifier stops another thread from replacing the key between encrypting the payloads and reading
 * the encoded key.
 */
package com.fenvetix.platform.request;

import android.util.Base64;

import com.fenvetix.foundation.jni.FenvetixNative;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.common.PackageFileManager;
import com.fenvetix.platform.encryption.DESEncrypt;
import com.fenvetix.platform.encryption.RSAEncrypt;
import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.net.LKLRequestParams;

import java.security.PublicKey;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonRequestFactory {
    /**
     * Raw DES key for the current fingerprint request; every prepareKeys call replaces it.
     */
    private static byte[] desKey;
    /**
     * Single-line Base64 text of the RSA-encrypted DES key, sent as the "friends" field.
     */
    private static String encodedKey;
    /**
     * RSA ciphertext of desKey, kept as the intermediate step that produces encodedKey.
     */
    private static byte[] encryptedDesKey;

    public static LKLRequest createSmsCodeRequest(String mobile, String type, String tag) {
        final LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("Mobile", mobile);
        params.put("BusinessType", type);
        params.put("BusinessCode", tag);
        return LKLRequest.create("common/getSMSCode.do").setParams(params);
    }

    public static LKLRequest createVerifySmsCodeRequest(String mobile, String smsCode, String type, String tag) {
        final LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("Mobile", mobile);
        params.put("SMSCode", smsCode);
        params.put("BusinessType", type);
        params.put("BusinessCode", tag);
        return LKLRequest.create("common/verifySMSCode.do").setParams(params);
    }

    public static LKLRequest createTokenIdRequest(String toolId) {
        final LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("MerchantNo", toolId);
        // The trim lets padded input such as " zhengxin " match. For that id the request also
        // reports, as 1 or 0, whether a fixed companion package is installed. A null toolId throws
        // here before any request is built.
        if (toolId.trim().equals("zhengxin")) {
            params.put("Installed", Integer.valueOf(PackageFileManager.getInstance().isPackageInstalled("com.fenvetix.credit") ? 1 : 0));
        }
        return LKLRequest.create("getTokenId.do").setParams(params);
    }

    public static LKLRequest createLogoutRequest() {
        return LKLRequest.create("common/logout.do");
    }


    public static LKLRequest createUpPushTokenRequest(String deviceToken, String objectId) {
        final LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("PushToken", deviceToken);
        params.put("ObjectId", objectId);
        return LKLRequest.create("common/upPushToken.do")
                .setParams(params);
    }

    public static LKLRequest createPushNoticeRequest(String noticeId) {
        final LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("id", noticeId);
        return LKLRequest.create("common/getPushNotice.do")
                .setParams(params)
                .setTag("GET");
    }

    public static LKLRequest createCheckUpdateRequest() {
        return LKLRequest.create("checkUpdate.do");
    }

    public static LKLRequest createEventListRequest(JSONArray jsonArr) {
        final LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("EventList", jsonArr);
        return LKLRequest.create("uploadEventList.do")
                .setParams(params);
    }

    public static synchronized LKLRequest createDeviceFingerprintRequest(Map<String, String> map, JSONObject jsonObject) {
        final LKLRequestParams params = new LKLRequestParams((byte) 0);
        try {
            // Must run before either encryptToBase64 call, since it sets the desKey that both
            // payloads use and the encodedKey sent with them.
            prepareKeys();

            params.put("merchant", "payco_sh");
            // If any step in this try block throws, the catch below logs the error and the request
            // is still built with only the fields put so far.
            params.put("custId", ApplicationEx.getInstance().getSession().getUser().getCoreUserId());
            params.put("mobile", ApplicationEx.getInstance().getSession().getUser().getMobile());
            // A new random UUID on every call.
            params.put("sid", generateSessionId());

            JSONObject json = new JSONObject(map);
            // The map becomes a JSON object. Its text, for example {"k":"v"}, is DES-encrypted as
            // UTF-8 bytes and sent as Base64.
            params.put("mode", encryptToBase64(desKey, json.toString()));

            params.put("cipherText", encryptToBase64(desKey, jsonObject.toString()));

            params.put("friends", encodedKey);
            params.put("platform", "Android");
            params.put("sdkVersion", "3");
        } catch (Exception e) {
            e.getMessage();
            LogUtil.logError();
        }
        // The endpoint comes from the system property devicefingerprint.url; the built-in address
        // is used only when that property is unset.
        return LKLRequest.create(System.getProperty("devicefingerprint.url", "https://dc.payco.example:18191/devicefingerprint/deviceProduce.do")).prepare().setParams(params);
    }

    /**
     * Encodes value as UTF-8, DES-encrypts it with key and returns single-line Base64. Any failure
     * is rethrown as IllegalStateException, so the initial assignment of value is never what gets
     * returned.
     */
    private static String encryptToBase64(byte[] key, String value) {
        String ret = value;

        try {
            ret = Base64.encodeToString(DESEncrypt.encrypt(key, value.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return ret;
    }

    /**
     * Generates a new DES key, encrypts it with the RSA public key loaded from native code, and
     * stores the raw key, the ciphertext and its Base64 form in the static fields; failures become
     * IllegalStateException.
     */
    private static String prepareKeys() {
        try {
            PublicKey publicKey = RSAEncrypt.loadPublicKey(FenvetixNative.getDevicePulicKey());
            desKey = DESEncrypt.generateKey();
            encryptedDesKey = RSAEncrypt.encrypt(desKey, publicKey);
            encodedKey = new String(Base64.encode(encryptedDesKey, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return encodedKey;
    }

    private static String generateSessionId() {
        return UUID.randomUUID().toString();
    }


    public static LKLRequest createBusiLocationRequest(final String lon,
                                                       final String lat, final String busId) {

        LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("Longitude", lon);
        params.put("Latitude", lat);
        params.put("BusId", busId);
        return LKLRequest.create("uploadBusiLocation.do").setParams(params);
    }


    /**
     * 查询交易流水
     *
     * @param type      交易状态
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param perSize   每页请求的数据条数
     * @param pageNo    请求的页码
     */
    public static LKLRequest createTransDetailsRequest(final String type, final String startDate, final String endDate, final int perSize, final int pageNo) {
        // perSize goes to PageSize and pageNo goes to PageNo, so callers pass the page size before
        // the page number; both are boxed to Integer.
        final LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("TranStatus", type);
        params.put("BeginDate", startDate);
        params.put("EndDate", endDate);
        params.put("PageNo", Integer.valueOf(pageNo));
        params.put("PageSize", Integer.valueOf(perSize));
        return LKLRequest.create("queryTransDetailsV2.do").setParams(params);
    }

    public static LKLRequest createDeleteClerkRequest(final String merchantId, final String userId) {
        final LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("MerchantId", merchantId);
        params.put("UserId", userId);
        return LKLRequest.create("deleteMerchantClerk.do").setParams(params);
    }

    public static LKLRequest createAgreementQueryRequest(String userId) {
        LKLRequestParams params = new LKLRequestParams((byte) 0);

        params.put("userId", userId);
        return LKLRequest.create("privacy://agreement/query").setParams(params);
    }

    public static LKLRequest createAgreementSignRequest(String userId) {

        LKLRequestParams params = new LKLRequestParams((byte) 0);
        // Only userId varies between calls; both appAuth and sensitiveData are sent with a zero
        // count and an empty list.
        params.put("deviceIdName", "DEVICE_ID");
        params.put("userId", userId);
        params.put("appAuthNum", Integer.valueOf(0));
        params.put("appAuthList", "");
        params.put("sensitiveDataNum", Integer.valueOf(0));
        params.put("sensitiveDataList", "");
        return LKLRequest.create("privacy://agreement/sign").setParams(params);
    }

}
