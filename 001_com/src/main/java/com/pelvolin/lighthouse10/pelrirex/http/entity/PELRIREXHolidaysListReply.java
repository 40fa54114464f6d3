/*
 * Paged reply: datalist holds PELRIREXHolidaysBean rows, and the int fields carry totals, page
 * size, page number and this page's row count.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.util.List;

public class PELRIREXHolidaysListReply extends BaseReplyBeanAppoint {

    public List<PELRIREXHolidaysBean> datalist;

    public int totalelements;
    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
}
