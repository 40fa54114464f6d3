package com.drabefen.fastmeetingcloud.domain;

/**
 * A QQ or WeChat sign-in that the meeting account is bound to: its open id and token.
 */
public class LoginResponse {

    public enum LoginType {
        QQ, WeChat
    }

    private final String openId;
    private final String token;
    private final LoginType type;

    public LoginResponse(String openId, String token, LoginType type) {
        this.openId = openId;
        this.token = token;
        this.type = type;
    }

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
