/*
 * A ZReply that counts as successful only when code is exactly 1000; any other code, including an
 * unset 0, is a failure reported through message.
 */
package com.pelvolin.lighthouse.master.entity;

import com.pelvolin.frame.http.ZReply;

public class LCTokenBindBean implements ZReply {

    public String message;
    public int code;

    @Override
    public boolean isSuccess() {
        return code == 1000;
    }

    @Override
    public int getReplyCode() {
        return code;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }
}
