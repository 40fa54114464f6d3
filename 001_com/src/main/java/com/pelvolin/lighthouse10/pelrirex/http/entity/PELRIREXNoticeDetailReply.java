/*
 * Detail reply holding one notice as a PELRIREXNoticeListBean.DatalistBean in data.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

public class PELRIREXNoticeDetailReply extends BaseReplyBeanAppoint {

    public PELRIREXNoticeListBean.DatalistBean data;


}
