/*
 * ApiResponse with fixed values: reply code 0, an empty error message and isSuccess always true,
 * whatever was received.
 */
package com.pelvolin.lighthouse10.common.http.entity;

import app.http.ApiResponse;

public class BaseReplyBean85 implements ApiResponse {



    @Override
    public int getReplyCode() {
        return  0;
    }

    @Override
    public String getErrorMessage() {
        return "";
    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
