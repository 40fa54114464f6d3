package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

/**
 * Paged reply whose data is a plain list of strings; totalelements is text while the other
 * counters are ints.
 */
public class DtdktClassSheduleListReply extends BaseReplyBeanDtdkt {

    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalpages;
    public String totalelements;
    public List<String> data ;
}
