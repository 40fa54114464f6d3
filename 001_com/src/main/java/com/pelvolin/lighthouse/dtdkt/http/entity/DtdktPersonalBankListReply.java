/*
 * Holds one page of per-person records with int paging counters; each entry has the fields of
 * DtdktMyHonorBean.DtdktHonorBean except userRank.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktPersonalBankListReply extends BaseReplyBeanDtdkt {

    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    public int totalelements;
    public int totalpages;

    public List<DataBean> data;


    public static class DataBean {
        public String id;
        /**
         * scores and hours are doubles, so an unset value reads as 0.0 rather than null.
         */
        public double scores;
        public double hours;
        public String publishMonth;
        public String hash;
        public String examTime;
        public String peopleId;
        public String peopleName;
        public String orgId;
        public String orgName;
        public String orgCode;
        public String birthday;
    }
}
