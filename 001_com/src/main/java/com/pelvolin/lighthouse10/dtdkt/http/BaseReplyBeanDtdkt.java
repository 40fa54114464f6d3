/*
 * Maps the server's success flag and message onto ApiResponse, reporting reply code 1 on success
 * and 0 otherwise, as the base of the reply classes here.
 */
package com.pelvolin.lighthouse10.dtdkt.http;

import app.http.ApiResponse;

public class BaseReplyBeanDtdkt implements ApiResponse {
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
