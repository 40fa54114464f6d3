/*
 * Maps a boolean success flag and a message onto the ApiResponse contract.
 */
package com.pelvolin.lighthouse10.pelrirex.http;

import app.http.ApiResponse;

/**
 * Description: 信息基类
 */
public class BaseReplyBeanAppoint implements ApiResponse {
    public boolean success;
    public String message;


    @Override
    public int getReplyCode() {
        // Reply code 1 means success and 0 means failure.
        return success ? 1 : 0;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
