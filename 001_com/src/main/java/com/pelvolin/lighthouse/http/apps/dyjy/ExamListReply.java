/*
 * Paged reply listing exams with their time window, pass score, length and per-type question
 * counts.
 */
package com.pelvolin.lighthouse.http.apps.dyjy;

import com.pelvolin.lighthouse.http.apps.WebHttpBaseReplyBean;

import java.util.List;

/**
 * Description: 考试列表请求回复
 * <br/>
 */

public class ExamListReply extends WebHttpBaseReplyBean {

    public int count;
    public int pageNo;
    public int pageSize;

    public List<DataBean> data;

    /**
     * startTime and endTime are longs; because userScore is initialized to -1, an entry whose
     * score field is never filled keeps that value.
     */
    public static class DataBean {
        public long unifiedId;
        public String unifiedName;
        public String remarks;
        public long startTime;
        public long endTime;
        public int passScore;
        public int examLength;
        public int versionUnifiedUserRel;
        public Object timeDiff;
        public int radioCount;
        public int checkboxCount;
        public int judgmentCount;

        /**
         * 考试的话 -1表示未考试
         */
        public int userScore = -1;
        public String examFlag;

    }
}
