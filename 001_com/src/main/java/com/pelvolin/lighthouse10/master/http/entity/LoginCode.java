/*
 * Login captcha reply that maps its success flag and message onto ApiResponse.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import app.http.ApiResponse;

/**
 * 登录验证码
 */
public class LoginCode implements ApiResponse {

    public boolean success;

    public String validateCodeImge;
    public String message;

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public int getReplyCode() {
        // success becomes reply code 1, failure 0.
        return success ? 1 : 0;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
