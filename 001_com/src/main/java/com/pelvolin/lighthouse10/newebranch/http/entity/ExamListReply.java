/*
 * Paged reply listing exams: count, pageNo and pageSize, plus one DataBean per exam. Each DataBean
 * holds the exam's id and name, long start and end times, its length, pass and total scores, the
 * user's score, status strings, and the int counters jcount, mcount and scount.
 */
package com.pelvolin.lighthouse10.newebranch.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ExamListReply extends BaseReplyBean85 {

    public int count;
    public int pageNo;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public long endTime;
        public String examId;
        public int examLength;
        public String examName;
        public int isExam;
        public String isPass;
        public int jcount;
        public int mcount;
        public int passScore;
        public int scount;
        public long startTime;
        public String status;
        public int totalScore;
        public int userScore;
    }
}
