/*
 * Holds one page of honor records, with int paging counters and a data list of DtdktHonorBean
 * entries.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktMyHonorBean extends BaseReplyBeanDtdkt {

    public int pagenum;
    public int pagerealsize;
    public int pagesize;
    /**
     * totalelements is an int here, unlike the String used in several other paged replies.
     */
    public int totalelements;
    public int totalpages;

    public List<DtdktHonorBean> data;


    public static class DtdktHonorBean {
        public String id;
        /**
         * scores, hours and userRank are Strings, whereas DtdktPersonalBankListReply keeps scores
         * and hours as doubles.
         */
        public String scores;
        public String hours;
        public String userRank;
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
