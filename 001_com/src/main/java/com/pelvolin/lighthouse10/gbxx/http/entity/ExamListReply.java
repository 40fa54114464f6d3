/*
 * Paged reply listing exams with timing, question counts per type, the pass score and the user's
 * score.
 */
package com.pelvolin.lighthouse10.gbxx.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ExamListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public long unifiedId;
        public String unifiedName;
        public int examNo;
        public int examLength;
        public long startTime;
        public long endTime;
        public int versionUnifiedUserRel;
        /**
         * timeDiff is typed Object, so callers must check its runtime type before using it.
         */
        public Object timeDiff;
        /**
         * Starts at -1, so an unset score stays distinguishable from a real score of 0.
         */
        public double userScore=-1;
        public int examNum;
        public int radioCount;
        public int checkboxCount;
        public int judgmentCount;
        public double passScore;
        public String remarks;
        /**
         * "2" once the exam has ended, "0" for a personal exam (as opposed to one the class or
         * unit set).
         */
        public String examFlag;
    }
}
