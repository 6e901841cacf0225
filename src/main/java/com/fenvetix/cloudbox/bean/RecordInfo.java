package com.fenvetix.cloudbox.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 交易记录
 * One entry of "TransInfoList" in the queryTransDetailsV2.do reply. Kept Serializable because the
 * record list hands it to the detail page as an Intent extra.
 */
public class RecordInfo implements Serializable {

    private String txnCodeName = "";//交易类型名称
    private String txnCode = "";//交易码
    private String txnType = "";//交易类型(D:支付)
    private String tranDate = "";//交易日期
    private String tranTime = "";//交易时间
    private String tranAmount = "";//交易金额
    private String tranStatus = "";//交易状态(S:成功 P:待支付)
    private String tranStatusName = "";//交易状态名称
    private String debitInfo = "";//借贷标识
    private String mercName = "";//商户名称
    private String mercId = "";//商户编号
    private String termId = "";//终端号
    private String logNo = "";//交易流水号

    public RecordInfo() {
    }

    /**
     * Returns null for a null object, so callers skip that entry. The JSON keys are capitalized like
     * the getters; a missing key or a JSON null gives "".
     */
    public static RecordInfo parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        RecordInfo info = new RecordInfo();
        info.txnCodeName = optText(jsonObject, "TxnCodeName");
        info.txnCode = optText(jsonObject, "TxnCode");
        info.txnType = optText(jsonObject, "TxnType");
        info.tranDate = optText(jsonObject, "TranDate");
        info.tranTime = optText(jsonObject, "TranTime");
        info.tranAmount = optText(jsonObject, "TranAmount");
        info.tranStatus = optText(jsonObject, "TranStatus");
        info.tranStatusName = optText(jsonObject, "TranStatusName");
        info.debitInfo = optText(jsonObject, "DebitInfo");
        info.mercName = optText(jsonObject, "MercName");
        info.mercId = optText(jsonObject, "MercId");
        info.termId = optText(jsonObject, "TermId");
        info.logNo = optText(jsonObject, "LogNo");
        return info;
    }

    private static String optText(JSONObject jsonObject, String key) {
        if (jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    public String getTxnCodeName() {
        return txnCodeName;
    }

    public String getTxnCode() {
        return txnCode;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getTranDate() {
        return tranDate;
    }

    public String getTranTime() {
        return tranTime;
    }

    public String getTranAmount() {
        return tranAmount;
    }

    public String getTranStatus() {
        return tranStatus;
    }

    public String getTranStatusName() {
        return tranStatusName;
    }

    public String getDebitInfo() {
        return debitInfo;
    }

    public String getMercName() {
        return mercName;
    }

    public String getMercId() {
        return mercId;
    }

    public String getTermId() {
        return termId;
    }

    public String getLogNo() {
        return logNo;
    }
}
