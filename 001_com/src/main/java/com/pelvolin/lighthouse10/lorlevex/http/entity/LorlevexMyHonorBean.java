/*
 * Paged reply of honor records. Every entry field, including scores, hours and dates, is a String.
 * Each record names the person, the organization, the certificate type and the training item it
 * belongs to.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexMyHonorBean extends BaseReplyBeanLorlevex {

    /**
     * All five paging counters are ints here, totalelements included.
     */
    public int totalelements;
    public int totalpages;
    public int pagesize;
    public int pagenum;
    public int pagerealsize;
    public List<LorlevexHonorBean> datalist;

    public static class LorlevexHonorBean {

        public String scores;
        public String issuedDate;
        public String remarks;
        public String examTime;
        public String certUrl;
        public String peopleId;
        public String name;
        public String orgId;
        public String orgCode;
        public String orgName;
        public String certificateType;
        public String userRank;
        public String id;
        public String completionId;
        public String peopleName;
        public String hash;
        public String hours;
        public String birthday;
        public String publishMonth;
        public String tbtpName;
    }
}
