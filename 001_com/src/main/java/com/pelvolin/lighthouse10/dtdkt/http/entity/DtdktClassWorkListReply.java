package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

/**
 * Paged reply of class work entries whose fields match DtdktClassWorkDetailReply.ClassWorkDetail
 * one to one; totalelements is a String while the other paging counters are ints.
 */
public class DtdktClassWorkListReply extends BaseReplyBeanDtdkt {

    public String totalelements;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalpages;
    public List<DataBean> data;

    /**
     * Each list entry already carries the full content field, the same one the detail reply holds.
     */
    public static class DataBean {

        public String publishMonth;
        public String content;
        public String id;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
        public String createUserId;
        public String createDatetime;
        public String name;
        public String publishTime;
        public String publishFlag;
    }
}
