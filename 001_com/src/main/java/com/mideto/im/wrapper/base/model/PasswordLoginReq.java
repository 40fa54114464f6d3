package com.mideto.im.wrapper.base.model;

public class PasswordLoginReq extends BaseLoginReq {

    private String userName;
    private String password;
    private String appSecret;

    /**
     * Sets loginType 5 and originType "20". This is the same origin code as PelvolinLoginReq; only
     * loginType and the credentials differ. The credentials are stored exactly as given.
     */
    public PasswordLoginReq(String userName, String password, String appSecret) {
        loginType = 5;
        originType = "20";
        this.userName = userName;
        this.password = password;
        this.appSecret = appSecret;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
