/*
 * Handles the loan-token reply that HomeFragment.openLoanPage requests. A valid token opens the
 * credit SDK's loan page; any other reply shows a toast on the home activity.
 */
package com.fenvetix.cloudbox.activity.home;

import android.support.v4.app.FragmentActivity;

import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.util.LogUtil;
import com.fenvetix.foundation.util.StringUtil;
import com.fenvetix.foundation.util.ToastUtil;
import com.fenvetix.platform.config.Config;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLResponse;
import com.velrorio.lklcreditsdk.LKLCreditSDK;

class HomeFragment$LoanTokenCallback extends LKLCallbackHandler {
    final HomeFragment outerFragment;

    HomeFragment$LoanTokenCallback(HomeFragment fragment, FragmentActivity activity) {
        super(activity);
        outerFragment = fragment;
    }

    @Override
    protected final void onSuccess(LKLResponse lklResponse, Response response) {
        super.onSuccess(lklResponse, response);
        String token = lklResponse.returnData.optString("LoanToken");
        if (StringUtil.isValidString(token)) {
            LogUtil.logTagged("-----token");
            // The SDK gets the token, the fixed entry and color arguments and the configured
            // environment. The early return skips the toast.
            LKLCreditSDK.startLklCreadit(this.outerFragment.getActivity(), token, "list", "#28a6ee", Config.getEnvironment());
            return;
        }
        // Reached only when the LoanToken value does not pass StringUtil.isValidString.
        ToastUtil.showToast(this.outerFragment.homeActivity, "贷款入口参数为空");
    }
}
