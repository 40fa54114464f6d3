/*
 * A reply counts as successful only when code is exactly the string "success"; getReplyCode maps
 * that case to 1 and any other code, null included, to 0.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import app.http.ApiResponse;

public class BasezhongwangReplyBeanLorlevex implements ApiResponse {

    public String code;
    public String message;

    @Override
    public boolean isSuccess() {
        return "success".equals(code);
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public int getReplyCode() {
        return "success".equals(code) ? 1 : 0;
    }
}
