/*
 * Reply carrying exam data: question-type counts, paper and exam ids, time window, scores and pass
 * state, and question lists with their options. DataBean is reused for the nested last exam record
 * and exam info, so a field may be filled at one level and empty at another.
 */
package com.pelvolin.lighthouse10.dywlxy.http.entity;

import java.util.List;

/**
 *返回的题目内容集合
 */

public class DywlxyExamBeanBase  extends BaseReplyBeanDywlxy{


    public DataBean data;

    public static class DataBean {


        public String  examType;


        /**
         * 单选题数量
         */
        public int singleChoiceNum;

        /**
         * 多选题数量
         */
        public int multipleChoiceNum;

        /**
         * 判断题数量
         */

        public int trueOrFalseNum;

        /**
         * 填空题数量
         */
        public int fillInTheBlankNum;

        public String groupId;

        /**
         * 试卷id
         */
        public String paperId;


        public String          start;
        public String          end;
        /**
         * Same type as its holder, so the nested record has the full field set.
         */
        public DataBean         lastExamRecord;        // 最后一次测试结果
        /**
         * Scores here are strings while maxScore and passScore below are floats, so comparing them
         * needs parsing first.
         */
        public String          userScore;             // 考试分数
        public String          idCardHash;              //id卡hash
        public String          totalScore;        // 卷面满分
        public String lookBack;
        /**
         * Both lists share one element type, DywlxyExOptionBean.
         */
        public List<DywlxyExOptionBean> examUserDetailList;
        public List<DywlxyExOptionBean> examinationsList;  //问题列表
        public String        passFlag;         // 结果是否及格
        public int examNum;              //  关联试卷总数
        public String        maxNum;
        public String        examId;
        public String        hasAnswer;        // 是否显示答案
        public int examedNum;            //  已考试卷数
        public String        hasTipsShow;      // 是否显示提示
        public String        sourceClient;
        public DataBean           unifiedExamDto;        //考试信息


        public String     errNum;            // 错题数量
        public String     rightNum;          //对题数量

        public String msg;
        public int examLength;
        public String name;              //这个试卷的名字
        public float        maxScore;
        public float        passScore;         // 试卷及格分数

        public long useTime;
    }

    public static class DywlxyExOptionBean {

        public String        id;               // 问题id
        /**
         * id and unifiedItemId are kept apart; the submit request's ExOptionBean carries only
         * unifiedItemId.
         */
        public String        unifiedItemId;               // 问题id
        public String        examinationTitle; // 问题标题
        public String        answer;           // 问题答案
        public String        tips;
        public String tipsShow;         // 是否显示提示
        public String rightFlag;        //  提交结果
        /**
         * rightFlag is text and correct a boolean; each is filled on its own.
         */
        public boolean correct;           //  提交结果
        public double        score;
        public String optionsIds;  //选中的
        public String userAnswer;
        public String examType;        //题目类型
        /**
         * A String here but an int in DywlxyExamOptionsBean.
         */
        public String sort;           //这题的号码
        public List<DywlxyExamOptionsBean> optionsList;
    }
}
