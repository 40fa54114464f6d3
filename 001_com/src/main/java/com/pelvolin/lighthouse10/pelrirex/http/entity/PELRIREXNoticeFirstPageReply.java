/*
 * Paged notice reply reusing PELRIREXNoticeListBean.DatalistBean for datalist; data here is a
 * plain int, not an object.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXNoticeFirstPageReply extends BaseReplyBeanAppoint {

    public int pagenum;
    public int pagesize;
    public int totalpages;
    public int pagerealsize;
    public int totalelements;
    public List<PELRIREXNoticeListBean.DatalistBean> datalist;
    public int data;
}
