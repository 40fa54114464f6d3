/*
 * Paged reply holder with int counters and a list of entries, on top of the base reply. Each entry
 * gives a person's exam time, month, scores, hours and organisation.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktPersonalBankListReply extends BaseReplyBeanDtdkt{

    public int totalelements;
    public int pagenum;
    public int pagesize;
    public int totalpages;
    public int pagerealsize;
    public List<DataBean> data;

    public static class DataBean {
        public String examTime;
        public String hash;
        public String publishMonth;
        /**
         * scores and hours are double here, unlike the String versions in DtdktMyHonorBean.
         */
        public double scores;
        public double hours;
        public String id;
        public String orgId;
        public String peopleName;
        public String orgCode;
        public String peopleId;
        public String birthday;
        public String orgName;
    }
}
