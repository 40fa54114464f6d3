/*
 * Reply for one exam: header fields plus examinationList, whose questions each carry their answer
 * options.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * Description: 考试详情请求回复
 * <br/>
 */

public class ExamDetailReply extends WebHttpBaseReplyBean {

    public long unifiedId;
    public String remarks;
    public int examLength;
    public int versionUnifiedUserRel;
    public String userId;
    public String unifiedName;
    public int versionUser;
    public int totalScore;
    public String userName;
    public long startExamTime;
    public String examFlag;

    /**
     * The same SubjectBean type is sent back in ExamSubmitApply.examinationList, so a question
     * received here can be returned on submit.
     */
    public List<SubjectBean> examinationList;

    public static class SubjectBean {
        public long unifiedUserDetailId;
        public String examinationTitle;
        public int examType;
        public String optionIds;
        public int score;
        public int versionUnifiedExamUserDetail;
        public long examinationId;
        public int sort;
        public long unifiedItemId;

        public List<OptionsBean> options;

    }

    /**
     * OptionsBean is declared beside SubjectBean rather than inside it; rightFlag and chosen are
     * Strings, not booleans.
     */
    public static class OptionsBean {

        public String optionName;
        public String optionContent;
        public String rightFlag;
        public String chosen;

    }
}
