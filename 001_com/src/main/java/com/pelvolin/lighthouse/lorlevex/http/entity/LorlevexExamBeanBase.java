/*
 * Groups the exam shapes. DataBean is an exam payload with its questions in three lists of
 * NetsudyExOptionBean. JyDataBean is a separate shape whose outQuestionDTO uses the smaller
 * NetsudyJyExOptionBean. The full question bean carries both the raw options string and a typed
 * allOptions list.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexExamBeanBase extends BaseReplyBeanLorlevex {
    public DataBean data;

    /**
     * Exam payload in which listQuestion, dataList and outQuestionDTO all share the same element
     * type.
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
        public String msg;
        /**
         * totalScore is a double while passScore is a string, so parse passScore before comparing
         * the two.
         */
        public double totalScore;
        public long useTime;
        public int rightCount;
        public int wrongCount;
        public String paperId;
        public String groupId;
        public String passScore;
        /** Seconds left to answer (the exam screen closes at 60 or less), the start record's time and the reason when there is none. */
        public long rest;
        public String time;
        public String status;
        public List<NetsudyExOptionBean> listQuestion;
        public List<NetsudyExOptionBean> dataList;
        public List<NetsudyExOptionBean> outQuestionDTO;
    }

    /**
     * Exam payload variant with no question content; its answer list uses NetsudyJyExOptionBean.
     */
    public static class JyDataBean {
        public long useTime;
        public String sourceClient;
        public String paperId;
        public String groupId;
        public String examId;
        public String examType;
        public String name;
        public String passScore;
        public String start;
        public String end;
        public String idCardHash;
        public String tbtpId;
        public List<NetsudyJyExOptionBean> outQuestionDTO;
    }

    public static class NetsudyJyExOptionBean {
        public String type;
        public String questionId;
        public String answer;
        public String userAnswer;
        public double score;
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
        public boolean correct;
        public String tips;
        public String tipsShow;
        /**
         * isright and isRight are separate fields. A parser that matches names exactly fills only
         * the one whose name matches the reply key, so check which one is set.
         */
        public boolean isright;//是否答对
        public boolean isRight;//是否答对
        public List<LorlevexExamOptionsBean> allOptions;
    }

}
