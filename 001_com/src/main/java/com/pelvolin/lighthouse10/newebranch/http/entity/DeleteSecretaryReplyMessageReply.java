/*
 * Reply that holds a boolean code and a msg string on top of whatever BaseReplyBean85 carries.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class DeleteSecretaryReplyMessageReply extends BaseReplyBean85 {

    public boolean code;
    public String msg;

}
