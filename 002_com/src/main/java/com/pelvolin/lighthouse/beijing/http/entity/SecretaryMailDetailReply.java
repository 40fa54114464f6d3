/*
 * Reply model for one mail's detail: the question and its answer, with createTime and answerTime
 * as longs, status as a String, and separate address fields for the creator and for the answer.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class SecretaryMailDetailReply extends BaseReplyBean85 {
    public String mailId;
    public String blogTitle;
    public String blogContent;
    public long answerTime;
    public String answerContent;
    public long createTime;
    public String status;
    public String answerAddr;
    public String createBy;
    public String createbyAddr;
}
