/*
 * Shapes the reply to an exam submission: a success flag, a message, and a DataBean describing the
 * paper and its result. DataBean's question list reuses ExamYwu1.QuestionBean. The nested
 * QuestionBean and OptionBean declared here match ExamYwu1's by field name, except that
 * QuestionBean's score is Integer here and Double there, and its option list already uses
 * ExamYwu1.OptionBean.
 */
package com.pelvivel.biz2.bean.exam;

import java.io.Serializable;
import java.util.List;

public class ExamSubmitYwu implements Serializable {

    private DataBean data;
    private boolean success;
    /**
     * ExamYwu1 has no message field; this one is extra.
     */
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Differs from ExamYwu1.DataBean in two types: paperDemand is a String and totalScore is an
     * int here, the reverse of ExamYwu1.
     */
    public static class DataBean implements Serializable {

        public String branchId;
        public String branchName;
        public String createDatetime;
        public String createUserId;
        public Boolean del;
        public String endTime;
        public String errNum;
        public Object examTimes;
        public String id;
        public Object isCanExam;
        public Object isPass;
        public Object isTakeExam;
        public String lastUpdateDatetime;
        public String lastUpdateUserId;
        public String orgCode;
        public String paperDemand;
        public Integer paperDemandCount;
        public Integer paperDuration;
        public String paperLimit;
        public String paperName;
        public String paperRemark;
        public Integer paperTimes;
        public Object partyCount;
        /**
         * Primitive fields such as passScore, rightNum and totalNum read as 0 when unset, while
         * boxed ones such as paperDuration stay null.
         */
        public double passScore;
        public String publishTime;
        public int rightNum;
        public String score;
        public String startTime;
        public String status;
        public Object totalCount;
        public int totalNum;
        public int totalScore;
        /**
         * Holds ExamYwu1.QuestionBean, not the QuestionBean declared below, so its items have the
         * same type as those in ExamYwu1.DataBean.questionList.
         */
        public List<ExamYwu1.QuestionBean> questionList;

    }

    public static class QuestionBean {

        public String answer;
        public Object createDatetime;
        public Object createUserId;
        public Object examPaperId;
        public String id;
        public boolean isRight;
        public Object lastUpdateDatetime;
        public Object lastUpdateUserId;
        public String questionName;
        public String questionResourseId;
        public Object questionSort;
        public String questionType;
        public Object questionTypeSort;
        public List<ExamYwu1.OptionBean> paperQuestionOptionList;
        public List<String> rightAnswerList;
        /**
         * Boxed, so unboxing it while it is null throws NullPointerException.
         */
        public Integer score;
        public boolean correct;

    }

    public static class OptionBean {

        public Object createDatetime;
        public Object createUserId;
        public Object examPaperId;
        public Object examPaperQuestionId;
        public String id;
        public Object isAnswer;
        public boolean isChecked;
        public boolean isSelect;
        public Object lastUpdateDatetime;
        public Object lastUpdateUserId;
        public String optionCode;
        public String optionName;
        public Object questionResourseId;
        public String rightFlag;
        public String text;

    }
}
