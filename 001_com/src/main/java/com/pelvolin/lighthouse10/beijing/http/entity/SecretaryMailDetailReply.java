/*
 * Detail of one mail. The question carries createTime and the answer carries answerTime, both as
 * longs. status is a String.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

/**
 * 私信书记详情reply
 */
public class SecretaryMailDetailReply extends BaseReplyBean85 {

    public String answerAddr;
    public String answerContent;
    public long answerTime;
    public String blogContent;
    public String blogTitle;
    public String createBy;
    public long createTime;
    public String createbyAddr;
    public String mailId;
    public String status;
}
