/*
 * Adapts a reply with public success and message fields to ZReply: code 200 on success, 204
 * otherwise, and message as error text.
 */
package com.pelvolin.lighthouse.master.http;

import com.pelvolin.frame.http.ZReply;

public class AppsBaseReplyBean implements ZReply {

    public String message;
    public boolean success;

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public int getReplyCode() {
        return success?200:204;
    }


    @Override
    public String getErrorMessage() {
        return message;
    }
}
