package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

/**
 * Exam result reply with total score, right and wrong counts, and a list of reviewed questions
 * with the user's answer, the correct answer and a right flag.
 */
public class DtdktExamResultBean extends BaseReplyBeanMaster2 {

    public DataBean data;

    public static class DataBean {
        /**
         * The totals are ints here, while each reviewed question holds its score as a String.
         */
        public int totalScore;
        public int rightCount;
        public int wrongCount;


        public List<OptionsResultBean> reminisceQuestionList;


        public static class OptionsResultBean {

            private String id;
            private String examId;
            private String type;
            private String content;
            private String rightFlag;
            private String userAnswer;
            private String answer;
            private String options;
            private String score;
        }
    }
}
