/*
 * Base reply that turns a string status into success: only the exact text "success" makes
 * isSuccess true and getReplyCode 1, while anything else, null included, gives false and 0.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.frame.http.ZReply;

public class BasezhongwangReplyBeanLorlevex implements ZReply {

    public String code;
    public String message;

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public int getReplyCode() {
        int i = 0;
        if ("success".equals(code)) {
            i = 1;
        }
        return i;
    }

    @Override
    public boolean isSuccess() {
        return "success".equals(code);
    }
}
