/*
 * Holds an exam paper as loaded: a success flag and a DataBean with the paper's settings, limits
 * and list of questions, each with its options and right answers. Field types differ from
 * ExamSubmitYwu.DataBean even where the names match. For example, totalScore is a String here but
 * an int there, and paperDemand is an int here but a String there, so values copied between the
 * two need converting.
 */
package com.pelvivel.biz2.bean.exam;

import java.io.Serializable;
import java.util.List;

public class ExamYwu1 implements Serializable {


    private boolean success;
    private DataBean data;


    public boolean isSuccess() {
        return success;
    }


    public void setSuccess(boolean success) {
        this.success = success;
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
        public String paperName;
        public String paperRemark;
        public String publishTime;
        public String startTime;
        public String endTime;
        public Integer paperTimes;
        public Integer paperDuration;
        /**
         * Primitive, so a missing value reads as 0, while the neighbouring Integer fields read as
         * null.
         */
        public int paperDemand;
        public Integer paperDemandCount;
        public String paperLimit;
        public String totalScore;
        public double passScore;
        public String status;
        public Object isCanExam;
        public Object isTakeExam;
        public Object examTimes;
        public Object isPass;
        public Object totalCount;
        public Object partyCount;
        public String errNum;
        public int rightNum;
        public int totalNum;
        public String score;
        public Boolean del;
        public String branchId;
        public String branchName;
        public String createUserId;
        public String createDatetime;
        public String lastUpdateUserId;
        public String lastUpdateDatetime;
        public List<QuestionBean> questionList;
    }

    public static class QuestionBean {

        public String id;
        public Object questionSort;
        public Object questionTypeSort;
        public String questionName;
        public String questionResourseId;
        public String questionType;
        /**
         * A Double here but an Integer in ExamSubmitYwu.QuestionBean, so a score such as 2.5
         * survives only in this type.
         */
        public Double score;
        public String answer;
        public Object createUserId;
        public Object createDatetime;
        public Object lastUpdateUserId;
        public Object lastUpdateDatetime;
        public Object examPaperId;
        public List<OptionBean> paperQuestionOptionList;
        public List<String> rightAnswerList;
        /**
         * correct and isRight are independent booleans with no code linking them, and both are
         * false until set.
         */
        public boolean correct;
        public boolean isRight;
    }

    public static class OptionBean {

        public String id;
        public String optionCode;
        public String optionName;
        public String text;
        public String rightFlag;
        /**
         * isChecked and isSelect are separate flags, both false by default, and nothing here keeps
         * them in step.
         */
        public boolean isChecked;
        public boolean isSelect;
        public Object createUserId;
        public Object createDatetime;
        public Object lastUpdateUserId;
        public Object lastUpdateDatetime;
        public Object questionResourseId;
        public Object examPaperQuestionId;
        public Object isAnswer;
    }
}
