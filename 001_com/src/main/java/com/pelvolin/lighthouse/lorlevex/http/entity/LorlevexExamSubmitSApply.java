/*
 * Request body that submits an exam for a class and course. It carries the status codes documented
 * inline, organization and user details, and the answers as PeopleRecord entries of exam id,
 * question id and answer.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import java.util.List;

public class LorlevexExamSubmitSApply {

    public String tbtpId;
    public String hash;
    public String examId;
    /**
     * 课程ID
     */
    public String courseId;
    public String examStatus; // Y：完成 N:未完成
    public int recordStatus; // 0：待提交；1：待审核；2：审核通过；3：审核不通过
    public int studyStatus; // 0：未学习，1：学习中，2：学习完成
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

    public static class PeopleRecord {

        public String examId;
        public String questionId;
        public String answer;

    }
}
