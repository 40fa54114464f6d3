/*
 * Shared fields of login requests, whose subclass constructors fix loginType and originType, for
 * example 7 and "20" in PelvolinLoginReq, or 5 and "20" in PasswordLoginReq. needSession starts
 * true and changes only through setNeedSession.
 */
package com.mideto.im.wrapper.base.model;

public class BaseLoginReq {

    protected int loginType;
    protected String originType;
    protected boolean needSession = true;

    public int getLoginType() {
        return loginType;
    }

    public String getOriginType() {
        return originType;
    }

    public boolean isNeedSession() {
        return needSession;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setNeedSession(boolean needSession) {
        this.needSession = needSession;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }
}
