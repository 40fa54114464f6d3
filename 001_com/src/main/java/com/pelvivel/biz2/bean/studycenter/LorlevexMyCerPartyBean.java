/*
 * A paged certificate list response shaped like LorlevexMyCerBean, with success, message, int
 * paging counters and a datalist of certificate records.
 */
package com.pelvivel.biz2.bean.studycenter;

import java.io.Serializable;
import java.util.List;

public class LorlevexMyCerPartyBean implements Serializable {
    public String message;
    public boolean success;
    public int pagenum;
    public int pagesize;
    public int totalelements;
    public int totalpages;
    public int pagerealsize;
    public List<LorlevexHonorBean> datalist;

    /**
     * Same nested class name as in LorlevexMyCerBean, but this one adds applyTimes and className
     * and has no tbtpName.
     */
    public static class LorlevexHonorBean{

        public String id;
        public String hash;
        public String completionId;
        public String orgCode;
        public String name;
        public String birthday;
        /**
         * hours and scores are Strings and must be parsed before arithmetic.
         */
        public String hours;
        public String scores;
        public String certificateType;
        public String userRank;
        public String remarks;
        public String certUrl;
        public String peopleName;
        public String peopleId;
        public String orgId;
        public String orgName;
        /**
         * issuedDate, publishMonth and examTime are plain Strings, and this class fixes no format
         * for them.
         */
        public String issuedDate;
        public String publishMonth;
        public String examTime;
        /**
         * applyTimes is the only int in the record; an absent value reads 0 rather than null.
         */
        public int applyTimes;
        public String className;

    }


}
