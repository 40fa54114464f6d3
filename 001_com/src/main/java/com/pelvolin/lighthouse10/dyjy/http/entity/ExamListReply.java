/*
 * Paged reply of exams in which each row gives timing, question-type counts, scores and the user's
 * exam status.
 */
package com.pelvolin.lighthouse10.dyjy.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ExamListReply extends BaseReplyBean85 {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<DataBean> data;

    public static class DataBean {

        public long endTime;
        public int checkboxCount;
        public String unifiedName;
        public int judgmentCount;
        public long unifiedId;
        /**
         * A new row starts with userScore at -1 rather than 0, so -1 remains if nothing assigns a
         * score.
         */
        public double userScore = -1D;
        public int examNo;
        public int examLength;
        public int examNum;
        public long startTime;
        public Object timeDiff;
        public double passScore;//通过分数
        public int versionUnifiedUserRel;//考试与用户关系版本，初次sumbit提交为-1
        public int radioCount;
        public String remarks;
        public String examFlag;//考试状态："0" 未考试，"1" 考试中，"2" 已考试
    }
}
