package com.pelvivel.biz2.bean.home;

import java.io.Serializable;

/**
 * Where a WeChat mini-program jump goes: the mini program's original id (userName) and app id the
 * request named, and the page path inside it.
 */
public class FWechatJumpBean implements Serializable {

    private String userName;
    private String appId;
    private String path;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
