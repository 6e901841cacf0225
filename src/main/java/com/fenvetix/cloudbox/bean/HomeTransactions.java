/*
 * Holds a transaction summary as strings: amount, fee, settlement amount and count. It is filled
 * from JSON by key or through the setters.
 */
package com.fenvetix.cloudbox.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 交易信息
 */
public class HomeTransactions implements Serializable{

    private String TranAmount;//交易金额
    private String Fee;//手续费
    private String LiqAmount;//结算金额
    private String Count;//交易笔数

    /**
     * Empty constructor for building an instance through the setters alone.
     */
    public HomeTransactions(){

    }

    public HomeTransactions(JSONObject jsonObject){
        this.initAttrWithJson(jsonObject);
    }

    /**
     * A field is set only when its key is present, so a missing key leaves that field null.
     * optString turns a numeric value such as 12.5 into "12.5". The keys match the field names
     * exactly, capitals included.
     */
    private void initAttrWithJson(JSONObject jsonObject){
        if (jsonObject.has("TranAmount")) {
            this.setTranAmount(jsonObject.optString("TranAmount"));
        }
        if (jsonObject.has("Fee")) {
            this.setFee(jsonObject.optString("Fee"));
        }
        if (jsonObject.has("LiqAmount")) {
            this.setLiqAmount(jsonObject.optString("LiqAmount"));
        }
        if (jsonObject.has("Count")) {
            this.setCount(jsonObject.optString("Count"));
        }
    }

    public String getTranAmount() {
        return TranAmount;
    }

    public void setTranAmount(String tranAmount) {
        TranAmount = tranAmount;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public String getLiqAmount() {
        return LiqAmount;
    }

    public void setLiqAmount(String liqAmount) {
        LiqAmount = liqAmount;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }
}
