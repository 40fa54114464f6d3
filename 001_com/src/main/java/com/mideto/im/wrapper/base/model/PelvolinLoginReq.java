/*
 * Login request holding a uuid and an ssoToken. The constructor fixes loginType 7 and originType
 * "20", and needSession stays true from BaseLoginReq.
 */
package com.mideto.im.wrapper.base.model;

public class PelvolinLoginReq extends BaseLoginReq {
    private String uuid;
    private String ssoToken;//接入token

    public PelvolinLoginReq(String uuid, String ssoToken) {
        this.uuid = uuid;
        this.ssoToken = ssoToken;
        loginType = 7;
        originType = "20";
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public String getUuid() {
        return uuid;
    }


    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
