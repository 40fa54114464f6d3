/*
 * Paged reply holder with int paging counters and a list of DtdktHonorBean entries. Each entry
 * holds exam time, month, scores, hours and rank, plus person and organisation fields.
 */
package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;

import java.util.List;

public class DtdktMyHonorBean extends BaseReplyBeanDtdkt {
    public int totalpages;
    public int totalelements;
    public int pagenum;
    public int pagerealsize;
    public int pagesize;

    public List<DtdktHonorBean> data;

    public static class DtdktHonorBean {
        public String examTime;
        public String hash;
        public String publishMonth;
        /**
         * scores, hours and userRank are Strings here, so parse them before doing arithmetic or
         * ordering.
         */
        public String scores;
        public String hours;
        public String userRank;
        public String id;
        public String orgId;
        public String peopleName;
        public String orgCode;
        public String peopleId;
        public String birthday;
        public String orgName;
    }
}
