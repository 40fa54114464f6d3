package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

/**
 * One post with name, content, page view count, publish month and audit fields; it is also the
 * data type of DtdktFriendCircleDetailReply, so that nested object has its own success and message
 * fields.
 */
public class DtdktFriendCircleDetailBeanReply extends BaseReplyBeanDtdkt {

    public String pageView;
    public String postName;
    public String id;
    public String postContent;
    public String publishMonth;
    public String lastUpdateUserId;
    public String lastUpdateDatetime;
    public String createUserId;
    public String createDatetime;
    public String delFlag;
}
