/*
 * Base reply for the Bookan endpoints. status is the reply code and counts as success only when it
 * equals 0; errorCode is returned as the error message.
 */
package com.pelvolin.lighthouse10.reader.http.bookan.entity;

import app.http.ApiResponse;

public class BookanHttpBaseReplyBean implements ApiResponse {

    public String errorCode;
    public int status;

    @Override
    public String getErrorMessage() {
        return errorCode;
    }

    @Override
    public int getReplyCode() {
        return status;
    }

    @Override
    public boolean isSuccess() {
        return status == 0;
    }
}
