package com.fenvetix.cloudbox.enumeration;

/**
 * Codes of the merchant record (MerchantInfo) as the server sends them: role type ("Type"),
 * contract status ("ContractStatus") and settlement account kind ("AccountKind"). getName() is the
 * code compared with the MerchantInfo getters.
 */
public enum MerchantInfoType {

    /**
     * 无商户角色
     */
    NONE("0"),
    /**
     * 店主(商户管理员)
     */
    MANAGER("1"),
    /**
     * 收银员
     */
    CASHIERS("2"),
    /**
     * 合同审核中
     */
    CONTRACTSTATUSAPPLYING("0"),
    /**
     * 合同签约成功
     */
    CONTRACTSTATUSSUCCESS("1"),
    /**
     * 合同审核失败
     */
    CONTRACTSTATUSFAILURE("2"),
    /**
     * 对私结算账户
     */
    PRIVATE("1"),
    /**
     * 对公结算账户
     */
    MALE("2");

    private final String name;

    MerchantInfoType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
