package com.pelvolin.lighthouse.lorlevex.http.entity;

import java.util.List;

/**
 * Like LorlevexExamSubmitSApply but without tbtpId and name. Its PeopleRecord is a separate nested
 * type with the same three fields, so instances of the two cannot be mixed.
 */
public class LorlevexExamggtsSubmitSApply {


    /**
     * hash : 9f9e538031e8feb945749377246e6d5096c0f3b6
     * examId : 4028b8b17145ac10017145b034d30015
     * peopleRecordList : []
     * username : 测试用户
     * orgId : f0afadda6d44470f90056462ea172af8
     * telephone : 00000000000
     * orgCode : ORG_0000010001
     * sourceClient : PCZY
     */

    public String hash;
    public String examId;
    public String username;
    public String orgId;
    public String telephone;
    public String orgCode;
    public String sourceClient;
    public List<PeopleRecord> peopleRecordList;

    public static class PeopleRecord {

        public String examId;
        public String questionId;
        public String answer;

    }
}
