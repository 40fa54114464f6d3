/*
 * Paged exam list: count, pageNo and pageSize sit beside the list of DataBean rows, and nothing
 * here checks them against the list size.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ExamListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public String examId;
        public String examName;
        public int mcount;
        public int scount;
        public int jcount;
        public int totalScore;
        /**
         * startTime and endTime are longs; this class does not fix their unit.
         */
        public long startTime;
        public long endTime;
        public int examLength;
        public int passScore;
        public int isExam;
        public String status;
        public int userScore;
        public String isPass;

    }
}
