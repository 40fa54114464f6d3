/*
 * Base for the main server's replies: it exposes code and message through ZReply, and only a code
 * of exactly 200 counts as success.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.frame.http.ZReply;

/**
 * 回复基类
 */
public class HttpBaseReplyBean implements ZReply {

    public int code;
    public String message;

    @Override
    public int getReplyCode() {
        return code;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
