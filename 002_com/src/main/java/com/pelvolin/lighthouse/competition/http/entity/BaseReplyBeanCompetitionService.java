package com.pelvolin.lighthouse.competition.http.entity;

import com.pelvolin.frame.http.ZReply;

/**
 * 知识竞赛服务应答的基类：{"code":200,"msg":"..."}。
 * 只有 code 为 200 算成功，否则 code 和 msg 交给 onError。
 */
public class BaseReplyBeanCompetitionService implements ZReply {

    public String msg;
    public int code;//请求状态，200为成功

    @Override
    public String getErrorMessage() {
        return msg;
    }

    @Override
    public int getReplyCode() {
        return code;
    }

    @Override
    public boolean isSuccess() {
        return code == 200;
    }
}
