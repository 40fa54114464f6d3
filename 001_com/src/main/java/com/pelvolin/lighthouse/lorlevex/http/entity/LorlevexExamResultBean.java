package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class LorlevexExamResultBean extends BaseReplyBeanMaster2 {

    public DataBean data;

    /**
     * Totals of a graded exam. totalScore is an int here, while the score of each answer is a
     * String.
     */
    public static class DataBean {
        public String msg;
        public int rightCount;
        public int totalScore;
        public int wrongCount;
        public List<OptionsResultBean> examAnswerRecordList;

        /**
         * correct holds the server's verdict (true when the answer was right); the exam screen
         * copies it onto its question.
         */
        public static class OptionsResultBean {
            public String userAnswer;//用户选择的答案
            public String options;
            public String answer;
            public String type;
            public String score;
            public String name;
            public boolean correct;//是否正确

            public String tips;//解释说明
            public String tipsShow;

            public String questionId;
            public String content;
            public String examId;
        }

    }
}
