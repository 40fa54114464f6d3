/*
 * Maps the reply's msg and code onto ApiResponse; success means code is exactly 200, so 201 or 0
 * count as failure.
 */
package com.pelvolin.lighthouse10.competition.http.entity;

import app.http.ApiResponse;

public class BaseReplyBeanCompetitionService implements ApiResponse {

    public String msg;
    public int code;//请求状态，200为成功

    @Override
    public String getErrorMessage() {
        return msg;
    }

    @Override
    public int getReplyCode() {
        return code;
    }

    @Override
    public boolean isSuccess() {
        return code == 200;
    }


}
