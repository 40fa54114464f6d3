/*
 * Holds one page of simulation tests, with int paging counters and a data list of entries whose
 * fields are all Strings.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktSimulationTestListReply extends BaseReplyBeanDtdkt {

    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    /**
     * totalelements is a String, while pagenum, pagerealsize, pagesize and totalpages are ints.
     */
    public String totalelements;
    public int totalpages;

    public List<DataBean> data;

    /**
     * Entries hold names, descriptions, flags, ordering and create/update fields, but no question
     * content.
     */
    public static class DataBean {
        public String id;
        public String examName;
        public String examDesc;
        public String examFlag;
        public String sort;
        public String delFlag;
        public String publishFlag;
        public String publishMonth;
        public String createDatetime;
        public String createUserId;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;

    }

}
