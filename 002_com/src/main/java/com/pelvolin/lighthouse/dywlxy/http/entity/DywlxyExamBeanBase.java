/*
 * Response model that extends BaseReplyBeanDywlxy and carries a single data object. DataBean mixes
 * counts, score limits and string flags with two question lists. It nests itself through
 * unifiedExamDto and lastExamRecord, so the same fields can repeat at two inner levels. Each
 * question in DywlxyExOptionBean holds its answer, the user's answer, a rightFlag string, a
 * correct boolean and a list of options.
 */
package com.pelvolin.lighthouse.dywlxy.http.entity;

import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamOptionsBean;

import java.util.List;

public class DywlxyExamBeanBase extends BaseReplyBeanDywlxy {

    public DataBean data;

    public static class DataBean {

        public String examId;
        public DataBean unifiedExamDto;
        public int examLength;
        public int examNum;
        public int examedNum;
        public int singleChoiceNum;
        public int multipleChoiceNum;
        public int trueOrFalseNum;
        public int fillInTheBlankNum;
        public String rightNum;
        public String hasAnswer;
        public String hasTipsShow;

        public String idCardHash;
        public DataBean lastExamRecord;
        public long useTime;
        public String passFlag;
        public String lookBack;

        public String msg;
        public String sourceClient;
        public String start;
        public String end;
        public String errNum;
        public float maxScore;
        public float passScore;
        public String totalScore;
        public String userScore;
        public String examType;
        public String maxNum;
        public String name;
        public String groupId;
        public String paperId;

        public List<DywlxyExOptionBean> examinationsList; //一般考试题目列表
        public List<DywlxyExOptionBean> examUserDetailList;//统一考试题目列表


    }

    /**
     * One question entry; the same type fills both question lists in DataBean.
     */
    public static class DywlxyExOptionBean {

        public String examType;
        public String id;
        public String unifiedItemId;
        public String sort;
        public double score;
        public String examinationTitle;
        public String answer;
        public String tips;
        public String tipsShow;
        public String rightFlag;
        public String userAnswer;
        public String optionsIds;
        public boolean correct;

        public List<DywlxyExamOptionsBean> optionsList;

    }
}
