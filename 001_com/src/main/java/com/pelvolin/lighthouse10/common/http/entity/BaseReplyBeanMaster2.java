/*
 * Maps a reply with a boolean success flag and a message onto ApiResponse.
 */
package com.pelvolin.lighthouse10.common.http.entity;

import app.http.ApiResponse;

public class BaseReplyBeanMaster2 implements ApiResponse {


    public   boolean  success;
 public   String message;

    @Override
    public int getReplyCode() {
        // The flag is turned into a numeric code: true gives 1, false gives 0.
        return  success?1:0;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        return   success;
    }
}
