/*
 * Exam answers to submit. It reuses ExamDetailReply.SubjectBean, so questions received there can
 * be placed here directly.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import java.util.List;

public class ExamSubmitApply {

    public long unifiedId;
    public String orgCode;
    public String orgId;
    public String startExamTime;
    public String userId;
    public List<ExamDetailReply.SubjectBean> examinationList;

}
