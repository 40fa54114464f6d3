/*
 * Shapes the reply that delivers an exam paper: a success flag and a DataBean with the paper's
 * settings, timing and scores, plus its list of questions, each question holding its own options.
 * ExamSubmitYwu refers to these QuestionBean and OptionBean types in its own question and option
 * lists.
 */
package com.pelvivel.biz2.bean.exam;

import java.io.Serializable;
import java.util.List;

public class ExamYwu1 implements Serializable {

    private DataBean data;
    private boolean success;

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
        /**
         * An int here, while the matching field in ExamSubmitYwu.DataBean is a String.
         */
        public int paperDemand;
        public Integer paperDemandCount;
        public Integer paperDuration;
        public String paperLimit;
        public String paperName;
        public String paperRemark;
        public Integer paperTimes;
        public Object partyCount;
        public double passScore;
        public String publishTime;
        public int rightNum;
        public String score;
        public String startTime;
        public String status;
        public Object totalCount;
        public int totalNum;
        /**
         * A String here, while ExamSubmitYwu.DataBean declares totalScore as an int.
         */
        public String totalScore;
        /**
         * Null until set; each QuestionBean carries its own options in paperQuestionOptionList.
         */
        public List<QuestionBean> questionList;

    }

    public static class QuestionBean {

        public String answer;
        public Object createDatetime;
        public Object createUserId;
        public Object examPaperId;
        public String id;
        /**
         * isRight and correct are two separate flags, and nothing here ties them together.
         */
        public boolean isRight;
        public Object lastUpdateDatetime;
        public Object lastUpdateUserId;
        public String questionName;
        public String questionResourseId;
        public Object questionSort;
        public String questionType;

        public Object questionTypeSort;
        public List<OptionBean> paperQuestionOptionList;
        public List<String> rightAnswerList;
        /**
         * A boxed Double, so it stays null when unset and throws NullPointerException if unboxed
         * while null.
         */
        public Double score;
        public boolean correct;

    }

    public static class OptionBean {

        public Object createDatetime;
        public Object createUserId;
        public Object examPaperId;
        public Object examPaperQuestionId;
        public String id;
        public Object isAnswer;
        /**
         * isChecked and isSelect are separate primitive flags, and both are false until set.
         */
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
