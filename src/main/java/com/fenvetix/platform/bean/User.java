package com.fenvetix.platform.bean;

import com.fenvetix.platform.dao.UserDao;

import org.json.JSONObject;

/**
 * Logged-in user as returned in the _ReturnData of common/login.do. The keys are capitalized like
 * the other server records (see MerchantInfo). Flags accept a JSON boolean or the text "1"/"true".
 * The gesture password (hash) is local only and kept by UserDao per mobile.
 */
public class User {

    private String mobile = "";
    private String loginName = "";
    private String userName = "";
    private String userId = "";
    private String coreUserId = "";
    private String terminalId = "";
    private String macKey = "";
    private String pinKey = "";
    private String workKey = "";
    private String cipherKey = "";
    private String token;
    private boolean deviceFlag;
    private boolean walletFlag;
    private boolean trsPasswordFlag;
    private boolean questionFlag;
    private boolean authFlag;
    private String gesturePassword = "";
    private final Wallet wallet = new Wallet();

    public User() {
    }

    public User(JSONObject json) {
        if (json == null) {
            return;
        }
        mobile = json.optString("Mobile");
        loginName = json.optString("LoginName", mobile);
        userName = json.optString("UserName");
        userId = json.optString("UserId");
        coreUserId = json.optString("CoreUserId");
        terminalId = json.optString("TerminalId");
        macKey = json.optString("MacKey");
        pinKey = json.optString("PinKey");
        workKey = json.optString("WorkKey");
        cipherKey = json.optString("CipherKey");
        token = json.has("Token") ? json.optString("Token") : null;
        deviceFlag = readFlag(json, "DeviceFlag");
        walletFlag = readFlag(json, "WalletFlag");
        trsPasswordFlag = readFlag(json, "TrsPasswordFlag");
        questionFlag = readFlag(json, "QuestionFlag");
        authFlag = readFlag(json, "AuthFlag");
        JSONObject walletJson = json.optJSONObject("Wallet");
        if (walletJson != null) {
            wallet.fromJson(walletJson);
        }
    }

    private static boolean readFlag(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value == null) {
            return false;
        }
        String text = String.valueOf(value).trim();
        return "1".equals(text) || "true".equalsIgnoreCase(text);
    }

    /**
     * Same keys as the constructor reads, plus the local gesture password.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("Mobile", mobile);
            json.put("LoginName", loginName);
            json.put("UserName", userName);
            json.put("UserId", userId);
            json.put("CoreUserId", coreUserId);
            json.put("TerminalId", terminalId);
            json.put("MacKey", macKey);
            json.put("PinKey", pinKey);
            json.put("WorkKey", workKey);
            json.put("CipherKey", cipherKey);
            if (token != null) {
                json.put("Token", token);
            }
            json.put("DeviceFlag", deviceFlag);
            json.put("WalletFlag", walletFlag);
            json.put("TrsPasswordFlag", trsPasswordFlag);
            json.put("QuestionFlag", questionFlag);
            json.put("AuthFlag", authFlag);
            json.put("Wallet", wallet.toJson());
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Stores this user (and its gesture password) as the saved login user.
     */
    public void save() {
        UserDao.getInstance().saveUser(this);
    }

    public String getMobile() {
        return mobile;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getCoreUserId() {
        return coreUserId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getPinKey() {
        return pinKey;
    }

    public String getWorkKey() {
        return workKey;
    }

    public String getCipherKey() {
        return cipherKey;
    }

    public String getToken() {
        return token;
    }

    public boolean getDeviceFlag() {
        return deviceFlag;
    }

    /**
     * Set once this device has been verified (DeviceAuthActivity).
     */
    public void setDeviceFlag(boolean deviceFlag) {
        this.deviceFlag = deviceFlag;
    }

    public boolean getWalletFlag() {
        return walletFlag;
    }

    public boolean getTrsPasswordFlag() {
        return trsPasswordFlag;
    }

    public boolean getQuestionFlag() {
        return questionFlag;
    }

    public boolean getAuthFlag() {
        return authFlag;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public boolean hasGesturePassword() {
        return gesturePassword != null && gesturePassword.length() > 0;
    }

    public String getGesturePassword() {
        return gesturePassword;
    }

    public void setGesturePassword(String gesturePassword) {
        this.gesturePassword = gesturePassword == null ? "" : gesturePassword;
    }

    /**
     * Wallet summary from common/queryWalletInfo.do. Totals are kept as the server's text; a total
     * never received stays null.
     */
    public static class Wallet {
        private String allTotal;
        private double balance;
        private String foundFlag = "";
        private String dayIncome = "";
        private String bankCardCount = "";
        private String giftNum = "";
        private String currentTotal = "";
        private String regularTotal = "";

        public void fromJson(JSONObject json) {
            if (json == null) {
                return;
            }
            allTotal = json.optString("AllTotal", null);
            balance = json.optDouble("Balance", 0D);
            foundFlag = json.optString("FoundFlag");
            dayIncome = json.optString("DayIncome");
            bankCardCount = json.optString("BankCardCount");
            giftNum = json.optString("GiftNum");
            currentTotal = json.optString("CurrentTotal");
            regularTotal = json.optString("RegularTotal");
        }

        JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                if (allTotal != null) {
                    json.put("AllTotal", allTotal);
                }
                json.put("Balance", balance);
                json.put("FoundFlag", foundFlag);
                json.put("DayIncome", dayIncome);
                json.put("BankCardCount", bankCardCount);
                json.put("GiftNum", giftNum);
                json.put("CurrentTotal", currentTotal);
                json.put("RegularTotal", regularTotal);
            } catch (Exception ignored) {
            }
            return json;
        }

        public String getAllTotal() {
            return allTotal;
        }

        public double getBalance() {
            return balance;
        }

        public String getFoundFlag() {
            return foundFlag;
        }

        public String getDayIncome() {
            return dayIncome;
        }

        public String getBankCardCount() {
            return bankCardCount;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public String getCurrentTotal() {
            return currentTotal;
        }

        public String getRegularTotal() {
            return regularTotal;
        }
    }
}
