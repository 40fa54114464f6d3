/*
 * Maps a reply's code and message onto the ApiResponse interface.
 */
package com.pelvolin.lighthouse10.master.entity;

import app.http.ApiResponse;

public class LCTokenBindBean implements ApiResponse {
    public int    code;
    public String message;

    /**
     * Success means code is exactly 1000; any other code, including the default 0, counts as
     * failure.
     */
    @Override
    public boolean isSuccess() {
        return code == 1000;
    }

    @Override
    public int getReplyCode() {
        return code;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }
}
