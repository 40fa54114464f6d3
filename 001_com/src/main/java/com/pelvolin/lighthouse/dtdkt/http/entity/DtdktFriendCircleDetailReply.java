/*
 * Wraps a single DtdktFriendCircleDetailBeanReply post in data, so one reply type is nested inside
 * another.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

public class DtdktFriendCircleDetailReply extends BaseReplyBeanDtdkt {

    public DtdktFriendCircleDetailBeanReply data;
}
