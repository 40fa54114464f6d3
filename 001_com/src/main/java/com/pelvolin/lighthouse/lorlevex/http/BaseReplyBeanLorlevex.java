/*
 * Maps a reply's message and success flag onto ZReply: the message is the error text, and success
 * gives reply code 1, failure 0.
 */
package com.pelvolin.lighthouse.lorlevex.http;

import com.pelvolin.frame.http.ZReply;

/**
 * 学习页面通用json对象
 */

public class BaseReplyBeanLorlevex implements ZReply {

    public String message;

    public boolean success;

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public int getReplyCode() {
        return success ? 1 : 0;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
