package com.galsanex.gfdagent.sdk;

/**
 * 申请结果回调
 */
public interface IGFDApplyCallBack {

    void gfdApplyCallBack(boolean isOpenLoan, String appId);
}
