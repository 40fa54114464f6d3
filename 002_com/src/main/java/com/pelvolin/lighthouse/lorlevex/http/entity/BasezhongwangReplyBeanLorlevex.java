/*
 * Maps a reply's code and message onto the ZReply interface, treating only the exact code string
 * "success" as a success.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.frame.http.ZReply;

public class BasezhongwangReplyBeanLorlevex implements ZReply {

    public String code;
    public String message;
    @Override
    public boolean isSuccess() {
        return "success".equals(code);
    }

    @Override
    public int getReplyCode() {
        // Calling equals on the literal keeps a null code safe; "success" gives 1 and any other
        // code, null included, gives 0.
        return "success".equals(code) ? 1 : 0;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }
}
