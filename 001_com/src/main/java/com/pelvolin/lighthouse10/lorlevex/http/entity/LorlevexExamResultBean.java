package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

/**
 * Extends BaseReplyBeanMaster2, unlike the exam replies built on the Lorlevex base.
 */
public class LorlevexExamResultBean extends BaseReplyBeanMaster2 {

    public DataBean data;

    public static class DataBean {

        public String msg;
        /**
         * totalScore is an int here, while LorlevexExamBeanBase holds it as a double.
         */
        public int totalScore;
        public int rightCount;
        public int wrongCount;
        public List<OptionsResultBean> examAnswerRecordList;


        public static class OptionsResultBean {

            public String userAnswer;
            public String answer;
            public String examId;
            public String name;
            /**
             * score is a string in this record, unlike the double score in the question beans.
             */
            public String score;
            public String tips;
            public String content;
            public String type;
            public String options;
            public String tipsShow;
            public String questionId;
            public boolean correct;
        }
    }
}
