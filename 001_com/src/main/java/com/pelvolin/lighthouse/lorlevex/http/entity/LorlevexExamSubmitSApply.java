package com.pelvolin.lighthouse.lorlevex.http.entity;

import java.util.List;

public class LorlevexExamSubmitSApply {

    public String tbtpId;
    public String hash;
    public String examId;
    public String orgCode;
    /**
     * 组织id
     */
    public String orgId;
    public String sourceClient;
    public String username;
    public String name;
    /**
     * 手机号
     */
    public String telephone;
    public List<PeopleRecord> peopleRecordList;

    /**
     * One answered question. Each record carries its own examId next to questionId and answer.
     */
    public static class PeopleRecord {

        public String examId;
        public String questionId;
        public String answer;

    }
}
