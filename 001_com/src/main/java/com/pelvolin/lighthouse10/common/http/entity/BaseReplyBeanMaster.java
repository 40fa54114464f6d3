/*
 * Maps a reply with public code and message fields onto ApiResponse.
 */
package com.pelvolin.lighthouse10.common.http.entity;

import app.http.ApiResponse;

public class BaseReplyBeanMaster implements ApiResponse {


    public  int code;
 public   String message;

    @Override
    public int getReplyCode() {
        return  code;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        // Only 200 counts as success; any other code fails, including 0 if code was never set.
        return code == 200;
    }
}
