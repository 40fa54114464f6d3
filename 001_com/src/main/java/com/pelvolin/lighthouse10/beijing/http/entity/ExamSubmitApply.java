/*
 * Exam submission: user and timing fields, all strings including both times, plus a list of
 * ExamItemOptionsBean entries that each pair an itemId with an optionId, a type and a score.
 */
package com.pelvolin.lighthouse10.beijing.http.entity;

import java.util.List;

public class ExamSubmitApply {

    public String examId;
    public String userId;
    public String userPhone;
    public String userName;
    public String startExamTime;
    public String submitExamTime;
    public String userHash;
    public String examFlag;
    public List<ExamItemOptionsBean> examItemOptions;

    public static class ExamItemOptionsBean {

        public int type;
        public String optionId;
        public int score;
        public String itemId;
    }
}
