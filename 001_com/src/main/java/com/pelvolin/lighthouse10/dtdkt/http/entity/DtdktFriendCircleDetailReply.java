package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

/**
 * Reply wrapping one post object under data.
 */
public class DtdktFriendCircleDetailReply extends BaseReplyBeanDtdkt{

    public DtdktFriendCircleDetailBeanReply data;
}
