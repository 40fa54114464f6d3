package com.pelvolin.lighthouse10.lorlevex.http.entity;

import java.util.List;

/**
 * Same answer layout as LorlevexExamSubmitSApply, but with no course, status or tbtpId fields.
 */
public class LorlevexExamggtsSubmitSApply {


    /**
     * hash	String
     * examId	String	考试ID
     * orgId	String	组织ID
     * orgCode	String	组织code
     * username	String
     * telephone	String
     * peopleRecordList	List	答案集合
     * sourceClient	String
     */

    public String hash;
    public String examId;
    public String orgId;
    public String orgCode;
    public String username;
    public String telephone;
    public String sourceClient;//客户端，AND安卓、IOS苹果
    public List<PeopleRecord> peopleRecordList;

    /**
     * This PeopleRecord is its own class, separate from the one in LorlevexExamSubmitSApply.
     */
    public static class PeopleRecord {
        public String answer;
        public String examId;
        public String questionId;

    }
}
