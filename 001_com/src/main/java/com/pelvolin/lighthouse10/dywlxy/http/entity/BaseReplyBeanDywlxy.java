/*
 * Adapts a reply's success flag and message to ApiResponse.
 */
package com.pelvolin.lighthouse10.dywlxy.http.entity;

import app.http.ApiResponse;

/**
 * 请求返回基类--党员网络学院
 */
public class BaseReplyBeanDywlxy implements ApiResponse {

    public boolean success;
    public String  message;

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public int getReplyCode() {
        // true gives 1 and false gives 0; a reply lacking the field keeps the default false.
        return success ? 1 : 0;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
