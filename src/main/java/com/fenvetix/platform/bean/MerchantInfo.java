/*
 * Carries one merchant record as plain string fields plus an integer count, filled either by
 * fastjson through the JSONField names or by the constructor that takes an org.json JSONObject.
 * That constructor hands the object to initAttrWithJson, which copies each key that is present
 * into its field through the public setters. Absent keys keep the default, null for strings and 0
 * for the count. Values are stored as given, with no parsing, validation or cross-field checks, so
 * every getter returns exactly what was last set.
 */
package com.fenvetix.platform.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.json.JSONObject;

public class MerchantInfo implements Serializable {
    /**
     * Each JSONField name equals the key that initAttrWithJson reads for the same field, so
     * fastjson and the JSONObject path agree on keys; renaming one side alone would make the two
     * paths fill different fields.
     */
    @JSONField(name = "Type")
    private String Type;

    @JSONField(name = "UserId")
    private String UserId;

    @JSONField(name = "MerchantId")
    private String MerchantId;

    @JSONField(name = "Name")
    private String Name;

    @JSONField(name = "Province")
    private String Province;

    @JSONField(name = "City")
    private String City;

    @JSONField(name = "County")
    private String County;

    @JSONField(name = "ProvinceDesc")
    private String ProvinceDesc;

    @JSONField(name = "CityDesc")
    private String CityDesc;

    @JSONField(name = "CountyDesc")
    private String CountyDesc;

    @JSONField(name = "Address")
    private String Address;

    @JSONField(name = "BizContent")
    private String BizContent;

    @JSONField(name = "MccCode")
    private String MccCode;

    @JSONField(name = "MerLicenseNo")
    private String MerLicenseNo;

    @JSONField(name = "ContactMobile")
    private String ContactMobile;

    @JSONField(name = "AccountKind")
    private String AccountKind;

    @JSONField(name = "AccountName")
    private String AccountName;

    @JSONField(name = "Identity")
    private String Identity;

    /**
     * Kept as raw text; nothing in this class parses it as a date or checks whether it has passed.
     */
    @JSONField(name = "IdentityExpire")
    private String IdentityExpire;

    @JSONField(name = "OpenningBankNo")
    private String OpenningBankNo;

    @JSONField(name = "OpenningBankName")
    private String OpenningBankName;

    @JSONField(name = "ClearingBankNo")
    private String ClearingBankNo;

    @JSONField(name = "AccountNo")
    private String AccountNo;

    @JSONField(name = "ContractId")
    private String ContractId;

    @JSONField(name = "ContractStatus")
    private String ContractStatus;

    @JSONField(name = "ContractMemo")
    private String ContractMemo;

    @JSONField(name = "State")
    private String State;


    @JSONField(name = "ShopNo")
    private String ShopNo;

    @JSONField(name = "Email")
    private String Email;


    @JSONField(name = "SettlePeriod")
    private String SettlePeriod;


    /**
     * Limits are stored as strings exactly as received, so no numeric range, unit or comparison is
     * applied here; callers that need amounts must parse them and handle null.
     */
    @JSONField(name = "WechatPerLimit")
    private String WechatPerLimit;


    @JSONField(name = "WechatDayLimit")
    private String WechatDayLimit;

    @JSONField(name = "WechatMonthLimit")
    private String WechatMonthLimit;


    /**
     * The D0 limits follow the same text-only rule as the Wechat limits above.
     */
    @JSONField(name = "D0PerLimit")
    private String D0PerLimit;

    @JSONField(name = "D0DayLimit")
    private String D0DayLimit;


    @JSONField(name = "BizContentDesc")
    private String BizContentDesc;

    @JSONField(name = "MccCodeDesc")
    private String MccCodeDesc;


    /**
     * The only non-string field; it reads as 0 both when the key was absent and when its value
     * could not be read as a number.
     */
    @JSONField(name = "MerchantCount")
    private int MerchantCount;


    /**
     * Leaves every string null and MerchantCount at 0, so an instance can be built empty and then
     * filled through the setters, for example by fastjson.
     */
    public MerchantInfo() {

    }

    /**
     * Fills the fields at once; value must not be null, since initAttrWithJson calls value.has on
     * it first and would throw NullPointerException.
     */
    public MerchantInfo(JSONObject value) {
        initAttrWithJson(value);
    }

    /**
     * Tests each key with has before reading it, then copies the value through the matching
     * setter. Each check touches a different field, so their order changes nothing, including
     * where ShopNo and Email are read out of field order. Keys not listed here are ignored.
     */
    private void initAttrWithJson(JSONObject value) {
        // Without the has guard, optString would return an empty string for a missing key, so {}
        // would give Type "" instead of leaving it null; with the guard a missing Type stays null.
        if (value.has("Type")) {
            // optString turns a non-string value into its text, so {"Type": 1} stores "1".
            setType(value.optString("Type"));
        }
        if (value.has("UserId")) {
            setUserId(value.optString("UserId"));
        }
        if (value.has("MerchantId")) {
            setMerchantId(value.optString("MerchantId"));
        }
        if (value.has("ShopNo")) {
            setShopNo(value.optString("ShopNo"));
        }
        if (value.has("Name")) {
            setName(value.optString("Name"));
        }
        // Province, City and County are stored apart from their Desc texts, each only if its own
        // key is present, so a record may carry Province without ProvinceDesc or the reverse.
        if (value.has("Province")) {
            setProvince(value.optString("Province"));
        }
        if (value.has("City")) {
            setCity(value.optString("City"));
        }
        if (value.has("County")) {
            setCounty(value.optString("County"));
        }
        if (value.has("ProvinceDesc")) {
            setProvinceDesc(value.optString("ProvinceDesc"));
        }
        if (value.has("CityDesc")) {
            setCityDesc(value.optString("CityDesc"));
        }
        if (value.has("CountyDesc")) {
            setCountyDesc(value.optString("CountyDesc"));
        }
        if (value.has("Address")) {
            setAddress(value.optString("Address"));
        }
        if (value.has("Email")) {
            setEmail(value.optString("Email"));
        }
        if (value.has("BizContent")) {
            setBizContent(value.optString("BizContent"));
        }
        if (value.has("MccCode")) {
            setMccCode(value.optString("MccCode"));
        }
        if (value.has("MerLicenseNo")) {
            setMerLicenseNo(value.optString("MerLicenseNo"));
        }
        if (value.has("ContactMobile")) {
            setContactMobile(value.optString("ContactMobile"));
        }
        if (value.has("AccountKind")) {
            setAccountKind(value.optString("AccountKind"));
        }
        if (value.has("AccountName")) {
            setAccountName(value.optString("AccountName"));
        }
        if (value.has("Identity")) {
            setIdentity(value.optString("Identity"));
        }
        if (value.has("IdentityExpire")) {
            setIdentityExpire(value.optString("IdentityExpire"));
        }
        if (value.has("OpenningBankNo")) {
            setOpenningBankNo(value.optString("OpenningBankNo"));
        }
        if (value.has("OpenningBankName")) {
            setOpenningBankName(value.optString("OpenningBankName"));
        }
        if (value.has("ClearingBankNo")) {
            setClearingBankNo(value.optString("ClearingBankNo"));
        }
        // Storing the account number as a string keeps leading zeros, so "00123" stays "00123",
        // which a numeric type would reduce to 123.
        if (value.has("AccountNo")) {
            setAccountNo(value.optString("AccountNo"));
        }

        if (value.has("ContractId")) {
            setContractId(value.optString("ContractId"));
        }
        if (value.has("ContractStatus")) {
            setContractStatus(value.optString("ContractStatus"));
        }
        if (value.has("ContractMemo")) {
            setContractMemo(value.optString("ContractMemo"));
        }
        // State is copied like the other text fields; this class gives it no meaning and does not
        // relate it to ContractStatus.
        if (value.has("State")) {
            setState(value.optString("State"));
        }
        if (value.has("SettlePeriod")) {
            setSettlePeriod(value.optString("SettlePeriod"));
        }
        if (value.has("WechatPerLimit")) {
            setWechatPerLimit(value.optString("WechatPerLimit"));
        }
        if (value.has("WechatDayLimit")) {
            setWechatDayLimit(value.optString("WechatDayLimit"));
        }
        if (value.has("WechatMonthLimit")) {
            setWechatMonthLimit(value.optString("WechatMonthLimit"));
        }
        if (value.has("D0PerLimit")) {
            setD0PerLimit(value.optString("D0PerLimit"));
        }
        if (value.has("D0DayLimit")) {
            setD0DayLimit(value.optString("D0DayLimit"));
        }
        if (value.has("MccCodeDesc")) {
            setMccCodeDesc(value.optString("MccCodeDesc"));
        }
        if (value.has("BizContentDesc")) {
            setBizContentDesc(value.optString("BizContentDesc"));
        }

        // Uses optInt because the field is an int: {"MerchantCount": 12} and {"MerchantCount":
        // "12"} both give 12, 3.7 gives 3, and "abc" gives 0.
        if (value.has("MerchantCount")) {
            setMerchantCount(value.optInt("MerchantCount"));
        }

    }


    /**
     * Returns the field as stored: null if no JSON key or setter ever set it, and possibly an
     * empty string if the input held one.
     */
    public String getType() {
        return Type;
    }

    /**
     * Plain assignment with no check or trimming; initAttrWithJson routes through these setters,
     * so logic added to any setter also runs when building from a JSONObject.
     */
    public void setType(String type) {
        Type = type;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCounty() {
        return County;
    }

    public void setCounty(String county) {
        County = county;
    }

    public String getProvinceDesc() {
        return ProvinceDesc;
    }

    public void setProvinceDesc(String provinceDesc) {
        ProvinceDesc = provinceDesc;
    }

    public String getCityDesc() {
        return CityDesc;
    }

    public void setCityDesc(String cityDesc) {
        CityDesc = cityDesc;
    }

    public String getCountyDesc() {
        return CountyDesc;
    }

    public void setCountyDesc(String countyDesc) {
        CountyDesc = countyDesc;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getBizContent() {
        return BizContent;
    }

    public void setBizContent(String bizContent) {
        BizContent = bizContent;
    }

    public String getMccCode() {
        return MccCode;
    }

    public void setMccCode(String mccCode) {
        MccCode = mccCode;
    }

    public String getMerLicenseNo() {
        return MerLicenseNo;
    }

    public void setMerLicenseNo(String merLicenseNo) {
        MerLicenseNo = merLicenseNo;
    }

    public String getContactMobile() {
        return ContactMobile;
    }

    public void setContactMobile(String contactMobile) {
        ContactMobile = contactMobile;
    }

    public String getAccountKind() {
        return AccountKind;
    }

    public void setAccountKind(String accountKind) {
        AccountKind = accountKind;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getIdentity() {
        return Identity;
    }

    public void setIdentity(String identity) {
        Identity = identity;
    }

    public String getIdentityExpire() {
        return IdentityExpire;
    }

    public void setIdentityExpire(String identityExpire) {
        IdentityExpire = identityExpire;
    }

    public String getOpenningBankNo() {
        return OpenningBankNo;
    }

    public void setOpenningBankNo(String openningBankNo) {
        OpenningBankNo = openningBankNo;
    }

    public String getOpenningBankName() {
        return OpenningBankName;
    }

    public void setOpenningBankName(String openningBankName) {
        OpenningBankName = openningBankName;
    }

    public String getClearingBankNo() {
        return ClearingBankNo;
    }

    public void setClearingBankNo(String clearingBankNo) {
        ClearingBankNo = clearingBankNo;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getContractStatus() {
        return ContractStatus;
    }

    public void setContractStatus(String contractStatus) {
        ContractStatus = contractStatus;
    }

    public String getContractMemo() {
        return ContractMemo;
    }

    public void setContractMemo(String contractMemo) {
        ContractMemo = contractMemo;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    /**
     * ContractId's accessors sit apart from the other Contract fields but behave the same: a raw
     * string, null until set.
     */
    public String getContractId() {
        return ContractId;
    }

    public void setContractId(String contractId) {
        ContractId = contractId;
    }

    public String getSettlePeriod() {
        return SettlePeriod;
    }

    public void setSettlePeriod(String settlePeriod) {
        SettlePeriod = settlePeriod;
    }

    /**
     * Returns the limit text unchanged; a caller comparing an amount against it has to parse it
     * and cope with null or non-numeric text.
     */
    public String getWechatPerLimit() {
        return WechatPerLimit;
    }

    public void setWechatPerLimit(String wechatPerLimit) {
        WechatPerLimit = wechatPerLimit;
    }

    public String getWechatDayLimit() {
        return WechatDayLimit;
    }

    public void setWechatDayLimit(String wechatDayLimit) {
        WechatDayLimit = wechatDayLimit;
    }

    public String getWechatMonthLimit() {
        return WechatMonthLimit;
    }

    public void setWechatMonthLimit(String wechatMonthLimit) {
        WechatMonthLimit = wechatMonthLimit;
    }

    public String getD0PerLimit() {
        return D0PerLimit;
    }

    public void setD0PerLimit(String d0PerLimit) {
        D0PerLimit = d0PerLimit;
    }

    public String getD0DayLimit() {
        return D0DayLimit;
    }

    public void setD0DayLimit(String d0DayLimit) {
        D0DayLimit = d0DayLimit;
    }

    /**
     * Each Desc string is independent of the value it sits beside; setting MccCode or BizContent
     * never updates MccCodeDesc or BizContentDesc, or the reverse.
     */
    public String getBizContentDesc() {
        return BizContentDesc;
    }

    public void setBizContentDesc(String bizContentDesc) {
        BizContentDesc = bizContentDesc;
    }

    public String getMccCodeDesc() {
        return MccCodeDesc;
    }

    public void setMccCodeDesc(String mccCodeDesc) {
        MccCodeDesc = mccCodeDesc;
    }

    /**
     * A result of 0 cannot tell a missing count from a real zero, since 0 is also the int default.
     */
    public int getMerchantCount() {
        return MerchantCount;
    }

    /**
     * Accepts any int, including negative values; no bound is enforced.
     */
    public void setMerchantCount(int merchantCount) {
        MerchantCount = merchantCount;
    }
}
