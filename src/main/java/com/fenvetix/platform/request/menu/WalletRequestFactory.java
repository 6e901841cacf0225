/*
 * Builds the wallet-info request, sending the login name under "LoginName" to the
 * common/queryWalletInfo.do endpoint.
 */
package com.fenvetix.platform.request.menu;

import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.net.LKLRequestParams;

public class WalletRequestFactory {

    public static LKLRequest createWalletInfoRequest(final String loginName) {
        final LKLRequestParams params = new LKLRequestParams((byte) 0);
        params.put("LoginName", loginName);
        return LKLRequest.create("common/queryWalletInfo.do").setParams(params);
    }

}
