/*
 * Base for replies from the Bookan service: it maps status and errorCode onto ZReply, treating a
 * status of 0 as success and any other value as failure.
 */
package com.pelvolin.lighthouse.http.bookan.entity;

import com.pelvolin.frame.http.ZReply;

/**
 * 博看回复基类
 */
public class BookanHttpBaseReplyBean implements ZReply {

    public int status;
    public String errorCode;

    @Override
    public int getReplyCode() {
        return status;
    }

    @Override
    public String getErrorMessage() {
        return errorCode;
    }

    @Override
    public boolean isSuccess() {
        return status == 0;
    }
}
