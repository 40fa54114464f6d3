package com.pelvolin.lighthouse.competition.http.entity;

import java.io.Serializable;

import app.http.ApiResponse;

/**
 * Common part of the competition / exam server replies and their beans: the status code (200 is
 * success) and the message the server sends with it.
 */
public class BaseBean implements ApiResponse, Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int getReplyCode() {
        return code;
    }

    @Override
    public String getErrorMessage() {
        return msg;
    }

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
