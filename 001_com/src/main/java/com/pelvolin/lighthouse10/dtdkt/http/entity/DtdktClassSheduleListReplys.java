package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

/**
 * Same paging fields as DtdktClassSheduleListReply; only the data element type differs,
 * DtdktkcbApply instead of String.
 */
public class DtdktClassSheduleListReplys extends BaseReplyBeanDtdkt {

    public String totalelements;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalpages;
    public List<DtdktkcbApply> data ;

}
