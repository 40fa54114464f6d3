/*
 * Login request that adds an account uuid and a token. Its constructor sets the inherited login
 * type to 7 and origin type to "20", and needSession keeps its inherited default of true.
 */
package com.mideto.im.wrapper.base.model;

public class PelvolinLoginReq extends BaseLoginReq {

    private String uuid;//账号uuid

    private String ssoToken;//登录接口返回的token

    public PelvolinLoginReq(String uuid, String ssoToken) {
        this.uuid = uuid;
        this.ssoToken = ssoToken;
        loginType = 7;
        originType = "20";
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }
}
