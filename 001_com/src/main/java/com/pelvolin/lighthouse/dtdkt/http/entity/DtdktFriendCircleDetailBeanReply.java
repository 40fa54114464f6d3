/*
 * Flat set of public String fields for one friend-circle post, with the same fields as
 * DtdktFriendCircleListReply.DataBean; DtdktFriendCircleDetailReply nests it as its data.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

public class DtdktFriendCircleDetailBeanReply extends BaseReplyBeanDtdkt{

    public String id;
    public String postName;
    public String postContent;
    public String pageView;
    public String delFlag;
    public String publishMonth;
    public String createDatetime;
    public String createUserId;
    public String lastUpdateDatetime;
    public String lastUpdateUserId;
}
