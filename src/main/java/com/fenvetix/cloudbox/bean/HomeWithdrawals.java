/*
 * Holds withdrawal figures as strings: available balance, account balance, and the day's maximum
 * and minimum withdrawal. They are read from JSON or set directly.
 */
package com.fenvetix.cloudbox.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 提现信息
 *
 */
public class HomeWithdrawals implements Serializable{

    private String available;//可用余额
    private String balance;//账户余额
    private String dayMaxAmt;//当日最大可提
    private String dayMinAmt;//当日最小可提

    /**
     * Lets callers fill the fields through the setters without any JSON.
     */
    public HomeWithdrawals(){

    }

    public HomeWithdrawals(JSONObject jsonObject){
        this.initAttrWithJson(jsonObject);
    }

    /**
     * The JSON keys start with a capital letter while the fields do not, so a lowercase key such
     * as "available" is not read. A missing key leaves its field null, and a numeric value is
     * stored in its string form.
     */
    private void initAttrWithJson(JSONObject jsonObject){
        if (jsonObject.has("Available")) {
            this.setAvailable(jsonObject.optString("Available"));
        }
        if (jsonObject.has("Balance")) {
            this.setBalance(jsonObject.optString("Balance"));
        }
        if (jsonObject.has("DayMaxAmt")) {
            this.setDayMaxAmt(jsonObject.optString("DayMaxAmt"));
        }
        if (jsonObject.has("DayMinAmt")) {
            this.setDayMinAmt(jsonObject.optString("DayMinAmt"));
        }
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDayMaxAmt() {
        return dayMaxAmt;
    }

    public void setDayMaxAmt(String dayMaxAmt) {
        this.dayMaxAmt = dayMaxAmt;
    }

    public String getDayMinAmt() {
        return dayMinAmt;
    }

    public void setDayMinAmt(String dayMinAmt) {
        this.dayMinAmt = dayMinAmt;
    }
}
