/*
 * Exam result reply on BaseReplyBeanMaster2: data holds a double total score, the time used, right
 * and wrong counts, and the answer records as one string.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

public class NetstudyggtszsExamResultBean extends BaseReplyBeanMaster2 {

    public DataBean data;

    public static class DataBean {

        public double totalScore;
        public String useTime;
        public int rightCount;
        public int wrongCount;
        public String examAnswerRecordList;
    }
}
