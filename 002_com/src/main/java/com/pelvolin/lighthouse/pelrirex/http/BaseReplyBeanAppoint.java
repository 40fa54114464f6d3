/*
 * Maps the JSON fields success and message onto ZReply, so reply classes only add their data. If
 * success is absent it stays false, and the reply counts as failed with code 0.
 */
package com.pelvolin.lighthouse.pelrirex.http;

import com.pelvolin.frame.http.ZReply;

/**
 * 信息基类（约谈/报到等业务接口）：{"success":true,"message":"..."}。
 * success 为 false 时 message 作为错误文字交给 onError；应答码由标志得出：成功 1，失败 0。
 */
public class BaseReplyBeanAppoint implements ZReply {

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
