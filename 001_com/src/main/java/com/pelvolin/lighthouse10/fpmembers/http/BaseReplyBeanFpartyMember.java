/*
 * Adapts the reply's success flag and message to ApiResponse: success maps to reply code 1 and
 * failure to 0, and message serves as the error text.
 */
package com.pelvolin.lighthouse10.fpmembers.http;

import app.http.ApiResponse;

/**
 * 流动党员应答的基类
 */
public class BaseReplyBeanFpartyMember implements ApiResponse {

    public boolean success;
    public String message;

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public int getReplyCode() {
        return success ? 1 : 0;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
