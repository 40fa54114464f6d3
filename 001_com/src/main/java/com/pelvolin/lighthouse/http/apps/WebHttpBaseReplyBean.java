/*
 * Base reply whose ZReply methods report every reply as successful, with code 0 and an empty error
 * message.
 */
package com.pelvolin.lighthouse.http.apps;

import com.pelvolin.frame.http.ZReply;

public class WebHttpBaseReplyBean implements ZReply{
    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public int getReplyCode() {
        return 0;
    }

    @Override
    public String getErrorMessage() {
        return "";
    }
}
