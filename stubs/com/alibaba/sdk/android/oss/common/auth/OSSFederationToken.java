// Stand-in for the Aliyun OSS SDK's common.auth.OSSFederationToken: temporary credentials (key id,
// key secret, security token and their expiry as given by the server).
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {
    private final String tempAk;
    private final String tempSk;
    private final String securityToken;
    private final String expiration;

    public OSSFederationToken(String tempAk, String tempSk, String securityToken, String expiration) {
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getTempAK() {
        return tempAk;
    }

    public String getTempSK() {
        return tempSk;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    /**
     * Gives the expiry text as it was passed, not the SDK's long of epoch seconds.
     */
    public String getExpiration() {
        return expiration;
    }
}
