/*
 * Carries the success flag and message of a reply and answers the three ZReply queries from those
 * two fields alone.
 */
package com.pelvolin.lighthouse.dywlxy.http.entity;

import com.pelvolin.frame.http.ZReply;

/**
 * 请求返回基类--党员网络学院：{"success":true,"message":"..."}。
 * success 为 false 时 message 作为错误文字交给 onError；应答码由标志得出：成功 1，失败 0。
 */
public class BaseReplyBeanDywlxy implements ZReply {

    public boolean success;
    public String message;

    @Override
    public int getReplyCode() {
        // Yields only 1 or 0, so callers cannot tell kinds of failure apart by this code.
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
