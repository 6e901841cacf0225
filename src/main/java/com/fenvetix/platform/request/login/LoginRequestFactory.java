/*
 * Builds login-related requests, each filling LKLRequestParams with fixed field names and pointing
 * LKLRequest at a fixed endpoint path.
 */
package com.fenvetix.platform.request.login;

import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.net.LKLRequestParams;

public class LoginRequestFactory {

    public static LKLRequest createLoginRequest(String userName, String password, String deviceId, String pushToken) {
        LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("LoginName", userName);
        // The password is put exactly as received; this method does no hashing or encoding of it.
        params.put("Password", password);
        params.put("DeviceId", deviceId);
        params.put("PushToken", pushToken);
        return LKLRequest.create("common/login.do").setParams(params);
    }

    public static LKLRequest createDeviceAuthRequest(String deviceCode, String smsCode, String deviceName) {
        LKLRequestParams params = new LKLRequestParams((byte) 0);
        // The caller's deviceCode is sent under "DeviceId", the same field name the login request
        // uses.
        params.put("DeviceId", deviceCode);
        params.put("SMSCode", smsCode);
        params.put("DeviceName", deviceName);
        return LKLRequest.create("common/deviceAuth.do").setParams(params);

    }

    public static LKLRequest createOpenWalletRequest() {
        return LKLRequest.create("common/openWallet.do");
    }

    /**
     * 注销查询请求
     */
    public static LKLRequest createLogoffQueryRequest(String mobile) {
        LKLRequestParams params = new LKLRequestParams((byte) 0);

        params.put("mobile", mobile);
        return LKLRequest.create("privacy://logoff/query").setParams(params);
    }
}
