/*
 * Wraps the reply to an exam submission: a success flag, a message, and a DataBean with the
 * paper's settings and the outcome, such as rightNum, totalNum and score. Its question list reuses
 * ExamYwu1.QuestionBean, so questions come back in the same shape they had when the paper was
 * loaded. The QuestionBean and OptionBean nested here have nearly the same fields as those in
 * ExamYwu1. They are separate types, however, and do not convert into them.
 */
package com.pelvivel.biz2.bean.exam;

import java.io.Serializable;
import java.util.List;

public class ExamSubmitYwu implements Serializable {


    private boolean success;
    private String message;
    private DataBean data;


    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public String id;
        public String orgCode;
        public String errNum;
        public String score;
        /**
         * Typed as Object, so the runtime type is whatever was stored. Check it before casting.
         */
        public Object examTimes;
        public Object isTakeExam;
        /**
         * passScore is a primitive double while score is a String, so comparing them requires
         * parsing score first. A missing pass mark reads as 0.0.
         */
        public double passScore;
        public int rightNum;
        public int totalNum;
        public int totalScore;
        public String paperLimit;
        public String paperDemand;
        /**
         * Boxed types such as this Integer and del may be null. Unboxing a null into an int or
         * boolean throws NullPointerException.
         */
        public Integer paperDuration;
        public Boolean del;
        public String branchId;
        public String branchName;
        public String createUserId;
        public String createDatetime;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
        public String status;
        public Object isCanExam;
        public String paperRemark;
        public String paperName;
        public Integer paperTimes;
        public String publishTime;
        public String startTime;
        public String endTime;
        public Integer paperDemandCount;
        public Object totalCount;
        public Object partyCount;
        public List<ExamYwu1.QuestionBean> questionList;
        public Object isPass;
    }

    public static class QuestionBean {

        public String id;
        public String answer;
        public Object createUserId;
        public Object createDatetime;
        public Object lastUpdateUserId;
        public Object lastUpdateDatetime;
        public boolean isRight;
        public boolean correct;
        public Object examPaperId;
        public Object questionSort;
        public Object questionTypeSort;
        public Integer score;
        public String questionResourseId;
        public String questionName;
        public String questionType;
        public List<String> rightAnswerList;
        public List<ExamYwu1.OptionBean> paperQuestionOptionList;
    }

    public static class OptionBean {

        public String id;
        public boolean isSelect;
        public Object isAnswer;
        public Object createUserId;
        public Object createDatetime;
        public Object lastUpdateUserId;
        public Object lastUpdateDatetime;
        public String optionName;
        public String optionCode;
        public String rightFlag;
        public String text;
        public boolean isChecked;
        public Object questionResourseId;
        public Object examPaperQuestionId;
    }
}
