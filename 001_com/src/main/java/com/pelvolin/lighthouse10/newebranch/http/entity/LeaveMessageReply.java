/*
 * Same shape as DeleteSecretaryReplyMessageReply: a boolean code and a msg string on top of
 * BaseReplyBean85.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class LeaveMessageReply extends BaseReplyBean85 {

    public boolean code;
    public String msg;
}
