/*
 * Reply with one exam result: a double total score, int wrong and right counts, the time used as a
 * String and the answer record list kept as one String.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

/**
 * Extends BaseReplyBeanMaster2, not the lorlevex base reply.
 */
public class NetstudyggtszsExamResultBean extends BaseReplyBeanMaster2 {

    public DataBean data;

    public static class DataBean {

        public double totalScore;

        public int wrongCount;
        public int rightCount;
        public String useTime;
        public String examAnswerRecordList;
    }
}
