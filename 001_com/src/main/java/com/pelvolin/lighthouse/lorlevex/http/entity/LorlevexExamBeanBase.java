package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexExamBeanBase extends BaseReplyBeanLorlevex {
    public DataBean data;

    /**
     * listQuestion, dataList and outQuestionDTO share one element type. Any of them can be null,
     * so check before iterating.
     */
    public static class DataBean {
        public String end;
        public String lookBack;
        public String start;
        public String examType;
        public String tbtpId;
        public String hasAnswer;

        public long longTime;
        public String idCardHash;
        public String maxNum;
        public String sourceClient;
        public String examId;
        public String name;
        public String hasTipsShow;
        public double totalScore;
        public long useTime;
        public int rightCount;
        public int wrongCount;
        public String paperId;
        public List<NetsudyExOptionBean> listQuestion;
        public List<NetsudyExOptionBean> dataList;
        public List<NetsudyExOptionBean> outQuestionDTO;
    }

    public static class NetsudyExOptionBean {
        public String userAnswer;
        public String answer;
        public String type;
        public String options;
        public String questionId;
        public double score;
        public String sort;
        public String content;
        public String correct;
        public String tips;
        public String tipsShow;
        /**
         * Both isright and isRight are kept because JSON keys are case-sensitive, and each one
         * maps only its exact spelling.
         */
        public boolean isright;//是否答对
        public boolean isRight;//是否答对
        public List<LorlevexExamOptionsBean> allOptions;
    }

}
