/*
 * Exam submission request that reuses ExamDetailReply.SubjectBean for the answered questions;
 * startExamTime is a String here but a long in the detail reply.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import java.util.List;

/**
 * Description: 考试提交请求
 * <br/>
 */

public class ExamSubmitApply {
    public long unifiedId;
    public String userId;
    public String startExamTime;
    public List<ExamDetailReply.SubjectBean> examinationList;

}
