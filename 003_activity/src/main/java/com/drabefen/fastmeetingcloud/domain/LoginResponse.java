package com.drabefen.fastmeetingcloud.domain;

/**
 * A QQ or WeChat sign-in that the meeting account is bound to: its open id and token.
 */
public class LoginResponse {

    public enum LoginType {
        QQ, WeChat
    }

    private String openId;
    private String token;
    private LoginType type;

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public LoginType getType() {
        return type;
    }
}
