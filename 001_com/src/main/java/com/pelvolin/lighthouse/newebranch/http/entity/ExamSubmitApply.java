/*
 * Holds an exam submission: who submitted it, the start and submit times as strings, and one entry
 * per answered item with the chosen option, its score and its type.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import java.util.List;

public class ExamSubmitApply {

    public String examId;
    public String examFlag;
    public String userHash;
    public String startExamTime;
    public String submitExamTime;
    public String userId;
    public String userName;
    public String userPhone;
    public List<ExamItemOptionsBean> examItemOptions;

    public static class ExamItemOptionsBean {

        public String itemId;
        public String optionId;
        public int score;
        public int type;
    }
}
