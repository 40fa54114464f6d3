/*
 * Exam detail reply with header fields for the exam and the user, and an examinationList of
 * SubjectBean questions, each holding a list of OptionsBean choices.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 考试详情
 */
public class ExamDetailReply extends BaseReplyBean85 {

    public boolean tranFlag;
    public String unifiedName;
    public String userId;
    public String userName;
    public int versionUser;
    public int versionUnifiedUserRel;
    public String examFlag;
    public String remarks;
    public long unifiedId;
    public int examLength;
    public String message;
    public double totalScore;
    /**
     * startExamTime is a long here, while ExamSubmitApply declares it as a String, so it must be
     * converted when building a submission.
     */
    public long startExamTime;
    public String userHash;
    public List<SubjectBean> examinationList;

    /**
     * ExamSubmitApply sends this same type back in its examinationList, so changing these fields
     * also changes the submitted body.
     */
    public static class SubjectBean {

        public int sort;
        public long unifiedUserDetailId;
        public String examinationTitle;
        public int examType;
        public long unifiedItemId;
        public long examinationId;
        public int versionUnifiedExamUserDetail;
        public double score;
        /**
         * optionIds is a single String that sits alongside the per-option chosen flags.
         */
        public String optionIds;
        public List<OptionsBean> options;

        public static class OptionsBean {
            /**
             * 选项答案
             */
            public String optionContent;
            public String optionName;
            public String chosen;// 0 未选择  1 选择
            /**
             * 是否正确答案 0 否
             */
            public String rightFlag;
        }
    }
}
