package com.pelvolin.lighthouse.competition.http.entity;

import com.pelvolin.frame.http.ZReply;

import java.io.Serializable;

/**
 * Common head of the exam services' replies (competition, 干部网络学院, 党建大课堂 exams):
 * a status code, 200 for success, and a message. A reply with another code reaches the caller's
 * onError with the code and the message.
 */
public class BaseBean implements ZReply, Serializable {

    private int    code;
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
