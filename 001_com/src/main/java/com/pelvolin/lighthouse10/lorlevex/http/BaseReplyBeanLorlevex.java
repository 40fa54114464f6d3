/*
 * Holds the success flag and message of a server reply and returns them through the ApiResponse
 * methods.
 */
package com.pelvolin.lighthouse10.lorlevex.http;

import app.http.ApiResponse;

/**
 * Adapts the lorlevex reply shape to ApiResponse.
 */
public class BaseReplyBeanLorlevex implements ApiResponse {

    public boolean success;
    public String message;

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public int getReplyCode() {
        // The reply code comes only from the flag: 1 when success is true, otherwise 0.
        return success ? 1 : 0;
    }


}
