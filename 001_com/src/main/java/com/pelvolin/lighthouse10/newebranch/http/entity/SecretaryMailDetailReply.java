/*
 * Holds one mail's detail: title, content and answer, with creation and answer times as longs. It
 * also carries a status code and the addresses tied to the mail's creator and its answer.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

public class SecretaryMailDetailReply extends BaseReplyBean85 {

    public String mailId;
    public String blogTitle;
    public String blogContent;
    public String answerContent;
    public long createTime;
    public long answerTime;
    public String status;
    public String createBy;
    public String createbyAddr;
    public String answerAddr;
}
