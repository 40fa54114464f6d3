package com.pelvolin.lighthouse10.lorlevex.http.entity;

import java.util.List;

public class LorlevexExamSubmitSApply {

    /**
     * tbtpId	String	终端类型ID:5android,7ios
     * orgCode	String	组织code
     * orgId	String	组织ID
     * username	String	用户名
     * telephone	String	手机号
     * hash	String	身份证号+tbtpId
     * examId	String	考试ID
     * courseId	String	课程ID
     * sourceClient	String	来源IOS/AND
     * examStatus	Y：完成 N:未完成
     * recordStatus	int	0：待提交；1：待审核；2：审核通过；3：审核不通过
     * studyStatus	int	0：未学习，1：学习中，2：学习完成
     * peopleRecordList	List	答案列表
     */
    public String tbtpId;
    public String orgCode;
    public String orgId;
    public String username;
    public String telephone;
    public String hash;
    public String examId;
    public String courseId;


    public String examStatus; // Y：完成 N:未完成
    /**
     * Both status fields are ints, so an unset value sends 0, which means pending and not studied.
     */
    public int recordStatus; // 0：待提交；1：待审核；2：审核通过；3：审核不通过
    public int studyStatus; // 0：未学习，1：学习中，2：学习完成


    public String sourceClient;
    public String name;


    //答案列表
    public List<PeopleRecord> peopleRecordList;

    /**
     * Each record repeats the examId alongside the questionId and the chosen answer.
     */
    public static class PeopleRecord {
        public String examId;
        public String questionId;
        public String answer;
    }
}
