/*
 * Paged reply holder whose data entries describe exams, all as Strings: name, description, flags,
 * month, sort and audit fields.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktSimulationTestListReply extends BaseReplyBeanDtdkt{

    /**
     * totalelements is a String while the other paging counters are int, so treat it as text until
     * it is parsed.
     */
    public String totalelements;
    public int pagenum;
    public int pagesize;
    public int totalpages;
    public int pagerealsize;
    public List<DataBean> data;

    public static class DataBean {
        public String createDatetime;
        public String createUserId;
        public String delFlag;
        public String examDesc;
        public String examFlag;
        public String examName;
        public String id;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public String publishFlag;
        public String publishMonth;
        public String sort;
    }
}
