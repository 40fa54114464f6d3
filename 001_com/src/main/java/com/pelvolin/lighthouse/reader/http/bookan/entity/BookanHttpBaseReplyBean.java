/*
 * Common fields of these replies, exposed through ZReply. status is the reply code, and only 0
 * counts as success; errorCode is returned as the error message.
 */
package com.pelvolin.lighthouse.reader.http.bookan.entity;

import com.pelvolin.frame.http.ZReply;

public class BookanHttpBaseReplyBean implements ZReply {
    public int status;
    public String errorCode;

    @Override
    public String getErrorMessage() {
        return errorCode;
    }

    @Override
    public int getReplyCode() {
        return status;
    }

    @Override
    public boolean isSuccess() {
        return status == 0;
    }
}
