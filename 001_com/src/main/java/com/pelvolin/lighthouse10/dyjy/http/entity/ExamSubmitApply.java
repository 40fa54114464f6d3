/*
 * Exam submission request that reuses ExamDetailReply.SubjectBean rows for its answers, with
 * startExamTime held as a String.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import java.util.List;

/**
 * 考试提交
 */
public class ExamSubmitApply {
    public String orgId;
    public String orgCode;
    public long unifiedId;// 考试id
    public String userId; // 用户 hash 和用户端一致
    public String startExamTime;
    public List<ExamDetailReply.SubjectBean> examinationList;
}
