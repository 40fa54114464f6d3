/*
 * Reply model whose code is a boolean and whose msg is a string, declared on top of the
 * BaseReplyBean85 base.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class SecretaryMailAnswerReply extends BaseReplyBean85 {


    public boolean code;
    public String  msg;

}
