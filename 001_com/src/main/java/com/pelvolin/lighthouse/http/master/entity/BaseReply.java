/*
 * Minimal ZReply implementation that maps a numeric code and a message onto success, error-message
 * and reply-code queries.
 */
package com.pelvolin.lighthouse.http.master.entity;

import com.pelvolin.frame.http.ZReply;

/**
 * 型   名:  BaseReply
 * 包   名:  com.pelvolin.lighthouse.http.master.entity
 * 描   述:  基本返回对象
 */
public class BaseReply implements ZReply {
    public int code;
    public String message;

    @Override
    public boolean isSuccess() {
        // Success means code is exactly 200, and any other value is a failure, including 0 when
        // code was never set.
        return code == 200;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public int getReplyCode() {
        return code;
    }
}
