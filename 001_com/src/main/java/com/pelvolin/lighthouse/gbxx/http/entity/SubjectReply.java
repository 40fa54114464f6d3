/*
 * Holds one page of subjects, using the pagenum/pagesize/pagerealsize/totalpages/totalelements
 * paging fields. Every Subject field is a String except issuedDate, which is a long.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class SubjectReply extends BaseReplyBean85 {

    public int pagenum;
    public int pagesize;
    public int pagerealsize;
    public int totalpages;
    public int totalelements;
    public List<Subject> datalist;

    public static class Subject {

        public String organizationName;
        public String traineeName;
        public String tbtpname;
        public String tbtptype;
        public String tbtpid;
        public String tbtpcreditHour;
        public String platformName;
        public String id;
        public String vendorId;
        public String createUserId;
        public long issuedDate;

    }
}
