/*
 * Adds a boolean code and a String msg on top of BaseReplyBean85.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * 回复书记留言 reply
 */
public class SecretaryMailAnswerReply extends BaseReplyBean85 {

    public boolean code;
    public String msg;
}
