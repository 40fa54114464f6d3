/*
 * A paged certificate list response: success, message and int paging counters, with a datalist of
 * certificate records in which every field is a String, including hours, scores and dates.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;
import java.util.List;

public class LorlevexMyCerBean implements Serializable {
    public String message;
    public boolean success;
    public int pagenum;
    public int pagesize;
    public int totalelements;
    public int totalpages;
    public int pagerealsize;
    public List<LorlevexHonorBean> datalist;

    /**
     * Same nested class name as in LorlevexMyCerPartyBean but a different field set, so the two
     * are not interchangeable.
     */
    public static class LorlevexHonorBean{
        public String id;
        public String hash;
        public String completionId;
        public String orgCode;
        public String name;
        public String birthday;

        /**
         * hours is a String, so any sum or comparison needs parsing first.
         */
        public String hours;

        public String certificateType;
        public String userRank;
        public String certUrl;

        public String peopleName;
        public String peopleId;
        public String orgId;
        public String orgName;
        /**
         * Dates such as issuedDate and examTime are plain Strings, and this class fixes no format
         * for them.
         */
        public String issuedDate;

        public String examTime;

        /**
         * scores is also kept as a String.
         */
        public String scores;
        public String remarks;
        public String publishMonth;
        public String tbtpName;

    }



}
