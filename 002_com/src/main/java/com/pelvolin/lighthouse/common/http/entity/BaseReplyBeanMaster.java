package com.pelvolin.lighthouse.common.http.entity;

import com.pelvolin.frame.http.ZReply;

/**
 * 主平台（门户、新闻、个人中心）应答的基类：{"code":200,"message":"..."}。
 * 只有 code 为 200 算成功，否则 code 和 message 交给 onError。
 */
public class BaseReplyBeanMaster implements ZReply {

    public int code;
    public String message;

    @Override
    public int getReplyCode() {
        return code;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
