/*
 * Models an exam paper reply in which data is a DataBean holding the paper settings, result totals
 * and three question lists of NetsudyExOptionBean. JyDataBean and NetsudyJyExOptionBean form a
 * lighter pair with only question id, answers and score, and data in this class does not refer to
 * either of them. DataBean keeps start, end, passScore and maxNum as strings, so they need parsing
 * before any comparison.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexExamBeanBase extends BaseReplyBeanLorlevex {

    public DataBean data;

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
        /**
         * This outQuestionDTO uses the lighter NetsudyJyExOptionBean, unlike the field of the same
         * name in DataBean.
         */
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
        /**
         * allOptions	String	拼装数据
         * content	String	题目内容
         * correct	boolean	是否回答正确(是否答错)
         * isright	boolean	是否回答正确,true 正确，false 错误
         * answer	String	答案
         * options	String	是否为多项选择
         * score	double	题目分数
         * tips	String	提示答案
         * tipsShow	String	提示分析
         * type	String	题目类型
         * userAnswer	String	用户选择的答案
         * sort	String	序号
         */
        public List<LorlevexExamOptionsBean> allOptions;
        public String content;
        public boolean correct;
        /**
         * Java names are case-sensitive, so isright and isRight are two distinct fields; one can
         * be set while the other stays false.
         */
        public boolean isright;
        public boolean isRight;
        public String answer;
        public String options;
        public double score;
        public String tips;
        public String tipsShow;
        public String type;
        public String userAnswer;
        public String sort;
        public String questionId;
    }

    public static class DataBean {
        public String maxNum;
        public long longTime;
        public String lookBack;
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

        public int wrongCount;//后加字段
        public long useTime;//后加字段
        public double totalScore;//后加字段
        public int rightCount;//后加字段
        public String msg;//后加字段
        public String hasAnswer;//后加字段
        public String hasTipsShow;//后加字段

        /**
         * listQuestion, dataList and outQuestionDTO share one element type, so the same question
         * shape can arrive under any of these three keys, and a reader needs to know which one the
         * reply fills.
         */
        public List<NetsudyExOptionBean> listQuestion;
        public List<NetsudyExOptionBean> dataList;
        public List<NetsudyExOptionBean> outQuestionDTO;
    }
}
