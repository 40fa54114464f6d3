/*
 * Carries the fields common to login requests: a numeric login type, an origin type string, and
 * whether a session is wanted, which stays true unless set otherwise. Subclasses assign the
 * protected fields directly.
 */
package com.mideto.im.wrapper.base.model;

public class BaseLoginReq {

    protected int loginType;

    protected String originType;

    protected boolean needSession = true;


    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public boolean isNeedSession() {
        return needSession;
    }

    public void setNeedSession(boolean needSession) {
        this.needSession = needSession;
    }
}
