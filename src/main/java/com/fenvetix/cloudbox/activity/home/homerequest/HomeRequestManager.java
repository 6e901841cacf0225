package com.fenvetix.cloudbox.activity.home.homerequest;

import android.os.Handler;

import com.fenvetix.cloudbox.activity.HomeActivity;
import com.fenvetix.cloudbox.bean.HomeTransactions;
import com.fenvetix.cloudbox.bean.HomeWithdrawals;
import com.fenvetix.cloudbox.enumeration.MerchantInfoType;
import com.fenvetix.foundation.net.Response;
import com.fenvetix.foundation.util.DateUtil;
import com.fenvetix.platform.bean.MerchantInfo;
import com.fenvetix.platform.bean.User;
import com.fenvetix.platform.common.ApplicationEx;
import com.fenvetix.platform.net.LKLCallbackHandler;
import com.fenvetix.platform.net.LKLRequest;
import com.fenvetix.platform.net.LKLRequestParams;
import com.fenvetix.platform.net.LKLResponse;
import com.fenvetix.platform.request.CommonRequestFactory;

import org.json.JSONObject;

/**
 * 首页请求
 * Sends the home tab's queries and hands every reply to the given Handler as a message: 1/2
 * merchant info or its failure, 3/4 D0 balance, 5/6 today's transaction summary, 11/12 D0 service
 * state, 13 terminal count (Integer) or 14 when the count could not be read, 15 when the privacy
 * agreement still has to be signed.
 */
public class HomeRequestManager {

    private HomeRequestManager() {
    }

    public static HomeRequestManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 查询商户信息
     */
    public final void queryMerchantInfo(HomeActivity activity, final Handler handler) {
        LKLRequest.create("queryMyMerchantInfo.do")
                .setCallback(new HomeCallbackHandler(activity, handler, 2) {
                    @Override
                    protected void onSuccess(LKLResponse response, Response rawResponse) {
                        super.onSuccess(response, rawResponse);
                        MerchantInfo merchantInfo = new MerchantInfo(returnDataOf(response));
                        // Like the login flow, a user without a merchant role is not cached.
                        if (!MerchantInfoType.NONE.getName().equals(merchantInfo.getType())) {
                            ApplicationEx.getInstance().setMerchantInfo(merchantInfo);
                        }
                        handler.obtainMessage(1, merchantInfo).sendToTarget();
                    }
                }).send();
    }

    /**
     * 查询D0(立即提款)余额
     */
    public final void queryD0Balance(HomeActivity activity, final Handler handler) {
        LKLRequest.create("queryD0Balance.do").setParams(merchantParams())
                .setCallback(new HomeCallbackHandler(activity, handler, 4) {
                    @Override
                    protected void onSuccess(LKLResponse response, Response rawResponse) {
                        super.onSuccess(response, rawResponse);
                        handler.obtainMessage(3, new HomeWithdrawals(returnDataOf(response))).sendToTarget();
                    }
                }).send();
    }

    /**
     * 查询D0(立即提款)开通状态, the reply carries "Status"
     */
    public final void queryD0Info(HomeActivity activity, final Handler handler) {
        LKLRequest.create("queryD0Info.do").setParams(merchantParams())
                .setCallback(new HomeCallbackHandler(activity, handler, 12) {
                    @Override
                    protected void onSuccess(LKLResponse response, Response rawResponse) {
                        super.onSuccess(response, rawResponse);
                        handler.obtainMessage(11, returnDataOf(response)).sendToTarget();
                    }
                }).send();
    }

    /**
     * 查询当日交易汇总
     */
    public final void queryTransSummary(HomeActivity activity, final Handler handler) {
        LKLRequestParams params = merchantParams();
        String today = DateUtil.getCurrentDate("yyyyMMdd");
        params.put("BeginDate", today);
        params.put("EndDate", today);
        LKLRequest.create("queryTransSummaryV2.do").setParams(params)
                .setCallback(new HomeCallbackHandler(activity, handler, 6) {
                    @Override
                    protected void onSuccess(LKLResponse response, Response rawResponse) {
                        super.onSuccess(response, rawResponse);
                        HomeTransactions transactions = null;
                        if (response.returnData != null) {
                            transactions = new HomeTransactions(response.returnData);
                        }
                        handler.obtainMessage(5, transactions).sendToTarget();
                    }
                }).send();
    }

    /**
     * 查询终端数量
     *
     * @param terminalTypes 终端类型, several joined with "|", e.g. "1|2|3"
     */
    public final void queryTerminalCount(HomeActivity activity, final Handler handler, String terminalTypes) {
        LKLRequestParams params = merchantParams();
        params.put("TermType", terminalTypes);
        LKLRequest.create("queryMyTerminalInfoCount.do").setParams(params)
                .setCallback(new HomeCallbackHandler(activity, handler, 14) {
                    @Override
                    protected void onSuccess(LKLResponse response, Response rawResponse) {
                        super.onSuccess(response, rawResponse);
                        handler.obtainMessage(13, Integer.valueOf(returnDataOf(response).optInt("Count"))).sendToTarget();
                    }
                }).send();
    }

    /**
     * 查询用户隐私协议签署状态; only an unsigned agreement sends message 15.
     */
    public final void queryUserProfile(HomeActivity activity, final Handler handler) {
        User user = ApplicationEx.getInstance().getSession().getUser();
        if (user == null) {
            return;
        }
        CommonRequestFactory.createAgreementQueryRequest(user.getUserId())
                .setCallback(new HomeCallbackHandler(activity, handler, -1) {
                    @Override
                    protected void onSuccess(LKLResponse response, Response rawResponse) {
                        super.onSuccess(response, rawResponse);
                        if (!returnDataOf(response).optBoolean("signed", true)) {
                            handler.sendEmptyMessage(15);
                        }
                    }
                }).send();
    }

    private static LKLRequestParams merchantParams() {
        LKLRequestParams params = new LKLRequestParams();
        MerchantInfo merchantInfo = ApplicationEx.getInstance().getMerchantInfo();
        if (merchantInfo != null && merchantInfo.getMerchantId() != null) {
            params.put("MerchantId", merchantInfo.getMerchantId());
        }
        return params;
    }

    static JSONObject returnDataOf(LKLResponse response) {
        return response.returnData == null ? new JSONObject() : response.returnData;
    }

    /**
     * Quiet handler for the home queries: no progress dialog, no toast; a failure sends errorWhat
     * (none when it is negative).
     */
    static class HomeCallbackHandler extends LKLCallbackHandler {
        final Handler handler;
        final int errorWhat;

        HomeCallbackHandler(HomeActivity activity, Handler handler, int errorWhat) {
            super(activity);
            this.handler = handler;
            this.errorWhat = errorWhat;
        }

        @Override
        protected boolean isShowProgress() {
            return false;
        }

        @Override
        protected boolean isShowToast() {
            return false;
        }

        @Override
        protected void onComplete(boolean hasResponse, LKLResponse lklRes, Response response, Throwable e) {
            super.onComplete(hasResponse, lklRes, response, e);
            if (errorWhat >= 0) {
                handler.sendEmptyMessage(errorWhat);
            }
        }
    }

    static class InstanceHolder {
        public static final HomeRequestManager instance = new HomeRequestManager();
    }
}
