/*
 * All three ZReply answers come from the two JSON fields, so subclasses only add their own data
 * fields on top of this base.
 */
package com.pelvolin.lighthouse.dtdkt.http;

import com.pelvolin.frame.http.ZReply;

/**
 * 党建大课堂接口应答的基类：{"success":true,"message":"..."}。
 * success 为 false 时 message 作为错误文字交给 onError；应答码由标志得出：成功 1，失败 0。
 */
public class BaseReplyBeanDtdkt implements ZReply {

    public boolean success;
    public String message;

    @Override
    public int getReplyCode() {
        return success ? 1 : 0;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }
}
