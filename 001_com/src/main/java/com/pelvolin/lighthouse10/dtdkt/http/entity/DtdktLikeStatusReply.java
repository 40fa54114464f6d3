/*
 * Reply holder whose data is a single String added on top of the base reply.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

public class DtdktLikeStatusReply extends BaseReplyBeanDtdkt {
    public String data;
}
