/*
 * Reply describing one exam: header fields, then examinationList of SubjectBean questions, each
 * holding its OptionsBean choices. SubjectBean is also the element type that ExamSubmitApply sends
 * back.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ExamDetailReply extends BaseReplyBean85 {

    public String examFlag;
    public long unifiedId;
    /**
     * startExamTime is a long here, but ExamSubmitApply carries it as a String, so it needs
     * converting before submission.
     */
    public long startExamTime;
    public int totalScore;
    public int examLength;
    public String unifiedName;
    public int versionUser;
    public String userId;
    public String userName;
    public int versionUnifiedUserRel;
    public String remarks;

    public List<SubjectBean> examinationList;

    public static class OptionsBean {
        public String optionName;
        public String optionContent;
        public String rightFlag;
        public String chosen;

    }

    public static class SubjectBean {

        public long unifiedItemId;
        public int score;
        public long examinationId;
        public String optionIds;
        public int examType;
        public String examinationTitle;

        public List<OptionsBean> options;

        public int sort;
        public long unifiedUserDetailId;
        public int versionUnifiedExamUserDetail;

    }
}
