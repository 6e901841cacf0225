package com.galsanex.gfdagent.sdk.model;

/**
 * OSS临时授权(STS)
 */
public class FederationToken {

    private String tempAk;
    private String tempSk;
    private String securityToken;
    private long expiration;

    public FederationToken(String tempAk, String tempSk, String securityToken, long expiration) {
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getTempAk() {
        return tempAk;
    }

    public String getTempSk() {
        return tempSk;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getExpiration() {
        return expiration;
    }
}
