/*
 * Reply to posting an answer; code is a boolean here and msg is a String.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class SecretaryMailAnswerReply extends BaseReplyBean85 {

    public boolean code;
    public String msg;
}
